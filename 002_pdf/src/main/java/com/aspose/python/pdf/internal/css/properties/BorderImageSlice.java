/*
 * Registers border-image-slice with a one-item list holding SLICE_INITIAL as its initial value.
 * parseValue follows the getNext chain and parses each unit on its own through the base position
 * parser, appending the results in order. A null start yields an empty list, and this class
 * applies no limit on the number of values.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.constants.CSSConstants;
import com.aspose.python.pdf.internal.keywordmaps.KeywordMap;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.CSSPositionProperty;
import com.aspose.python.pdf.internal.cascade.StyleResolver;

/**
 * Longhand for border-image-slice. Its only keyword is fill; other units go through the base
 * position parsing. Like the other border-image longhands here, it is not inherited.
 */
public class BorderImageSlice extends CSSPositionProperty {
    /**
     * Static map filled once when the class loads and shared by all instances. getKeywords returns
     * the field directly.
     */
    private static KeywordMap<CSSValue> keywords =
            new KeywordMap<CSSValue>(CSSValue.class);

    static {
        keywords.add("fill", CSSConstants.FILL);
    }

    @Override
    public String getName() {
        return "border-image-slice";
    }

    @Override
    public CSSPropertyCategory getPropertyId() {
        return CSSPropertyCategory.BORDER_IMAGE_SLICE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CSSValue getInitialValue() {
        return new CSSValueList(new CSSValue[]{CSSConstants.SLICE_INITIAL});
    }

    @Override
    public KeywordMap<CSSValue> getKeywords() {
        return keywords;
    }

    @Override
    public CSSValue parseValue(LexicalUnit value, StyleResolver resolver) {
        CSSValueList result = new CSSValueList();
        LexicalUnit l = value;
        // An exception from the base parser on any unit stops the loop, and no partial list is
        // returned.
        for (; l != null; l = l.getNext()) {
            result.add(super.parseValue(l, resolver));
        }
        return result;
    }
}
