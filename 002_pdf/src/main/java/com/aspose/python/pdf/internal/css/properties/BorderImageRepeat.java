/*
 * Defines border-image-repeat as a non-inherited keyword property over stretch, repeat, round and
 * space, with a one-item list of STRETCH as the initial value. parseValue makes one value per
 * linked unit and rejects more than two. resolveValue pads a one-value list to a pair before the
 * base keyword resolver sees it.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.cssparser.CSSParseErrors;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.constants.CSSConstants;
import com.aspose.python.pdf.internal.keywordmaps.KeywordMap;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.CSSKeywordProperty;
import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.StyleResolver;

public class BorderImageRepeat extends CSSKeywordProperty {
    /**
     * This static map is filled once when the class loads and is shared by every instance.
     * getKeywords returns the field itself, so every caller gets this same map.
     */
    private static KeywordMap<CSSValue> keywords =
            new KeywordMap<CSSValue>(CSSValue.class);

    static {
        keywords.add("stretch", CSSConstants.STRETCH);
        keywords.add("repeat", CSSConstants.REPEAT);
        keywords.add("round", CSSConstants.ROUND);
        keywords.add("space", CSSConstants.SPACE);
    }

    @Override
    public String getName() {
        return "border-image-repeat";
    }

    @Override
    public CSSPropertyCategory getPropertyId() {
        return CSSPropertyCategory.BORDER_IMAGE_REPEAT;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CSSValue getInitialValue() {
        return new CSSValueList(new CSSValue[]{CSSConstants.STRETCH});
    }

    @Override
    public KeywordMap<CSSValue> getKeywords() {
        return keywords;
    }

    @Override
    public CSSValue parseValue(LexicalUnit value, StyleResolver resolver) {
        CSSValueList result = new CSSValueList();
        LexicalUnit l = value;
        for (; l != null; l = l.getNext()) {
            result.add(super.parseValue(l, resolver));
        }
        // The count is checked only after every unit is parsed. For example, "round space stretch"
        // parses three values and then throws with the list's CSS text.
        if (result.getLength() > 2) {
            throw CSSParseErrors.invalidValue(result.getCSSText());
        }
        return result;
    }

    @Override
    public CSSValue resolveValue(Element element, StyleResolver resolver, String propName,
                                 ComputedStyle computedStyle, CSSValue value, int index) {
        CSSValueList lst = (CSSValueList) value;
        // The cast requires a CSSValueList. The passed list is changed in place by appending its
        // first item, so [round] becomes [round, round]. Lists of length zero or two pass through
        // unchanged.
        if (lst.getLength() == 1) {
            lst.add(lst.get_Item(0));
        }
        return super.resolveValue(element, resolver, propName, computedStyle, lst, index);
    }
}
