/*
 * Resolves the non-inherited background-color property, which defaults to transparent.
 * resolveValue normalises a missing or none value to transparent before handing it to ColorParser,
 * and answers currentColor by computing the element's color property through the style resolver
 * instead.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.keywords.Keyword;
import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.properties.ColorParser;
import com.aspose.python.pdf.internal.cssmeta.CSSPropertyCategory;

public class BackgroundColorProperty extends ColorParser {
    @Override
    public String getName() {
        return "background-color";
    }

    @Override
    public CSSPropertyCategory getCategory() {
        return CSSPropertyCategory.BACKGROUND_COLOR;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CSSValue getDefaultValue() {
        return Keyword.TRANSPARENT;
    }

    @Override
    public CSSValue resolveValue(Element element, StyleResolver styleResolver, String key, ComputedStyle computedStyle, CSSValue originValue, int propertyIndex) {
        // A null value or none is not rejected but treated as transparent, the same as the
        // default.
        if (originValue == null || CSSValue.op_Equality(Keyword.NONE, originValue)) {
            originValue = Keyword.TRANSPARENT;
        } else if (CSSValue.op_Equality(Keyword.CURRENT_COLOR, originValue)) {
            // Returns the resolver's computed value for the COLOR category's index directly, so
            // ColorParser's own resolution is skipped for currentColor.
            return styleResolver.computeValue(element, key, styleResolver.getPropertyIndexByKey(CSSPropertyCategory.COLOR));
        }

        return super.resolveValue(element, styleResolver, key, computedStyle, originValue, propertyIndex);
    }
}
