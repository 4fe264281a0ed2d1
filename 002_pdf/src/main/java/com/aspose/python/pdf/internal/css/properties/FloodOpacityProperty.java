/*
 * Defines the non-inherited flood-opacity property. parseValue turns a numeric token into a
 * NumericValue. computeValue takes the number computed by the base class and clamps it to the
 * range zero to one, returning keyword constants for values outside that range.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.keywords.CSSKeywords;
import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.css2.HexDigits;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.values.NumericValue;
import com.aspose.python.pdf.internal.category.CSSPropertyCategory;
import com.aspose.python.pdf.internal.base.CSSNumberProperty;

public class FloodOpacityProperty extends CSSNumberProperty {
    @Override
    public String getName() {
        return "flood-opacity";
    }

    @Override
    public CSSPropertyCategory getGroup() {
        return CSSPropertyCategory.FLOOD_OPACITY;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CSSValue getInitialValue() {
        return CSSKeywords.ONE;
    }

    @Override
    public CSSValue parseValue(LexicalUnit value, StyleResolver styleResolver) {
        // Only the two numeric token types are accepted, and both are wrapped with the same
        // primitive type so later code reads them alike. Any other token type raises an
        // unexpected-token error.
        switch (value.getUnitType()) {
            case 13:
                return new NumericValue(value.getIntegerValue(), 1);
            case 14:
                return new NumericValue(value.getFloatValue(), 1);
            default:
                throw HexDigits.unexpectedToken(value.getUnitType());
        }
    }


    @Override
    public CSSValue computeValue(Element owner, StyleResolver styleResolver, String pseudoElement, ComputedStyle parent, CSSValue value, int level) {
        // expected: NumericValue

        NumericValue opacityValue = (NumericValue) super.computeValue(owner, styleResolver, pseudoElement, parent, value, level);
        // The number is read in its own primitive type, so no unit conversion happens before the
        // range check.
        float opacity = opacityValue.getFloatValue(opacityValue.getPrimitiveType());

        // Example: 1.5 returns the ONE keyword and -0.2 returns ZERO. Values such as 0.4, and the
        // bounds 0 and 1 themselves, are returned unchanged as the computed NumericValue.
        if (opacity < 0.0f)
            return CSSKeywords.ZERO;
        if (opacity > 1.0f)
            return CSSKeywords.ONE;

        return opacityValue;
    }
}
