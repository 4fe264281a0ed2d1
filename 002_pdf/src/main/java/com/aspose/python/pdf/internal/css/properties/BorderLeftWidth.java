/*
 * Defines border-left-width with the keywords thin, medium and thick, MEDIUM as its initial value,
 * and no inheritance. parseValue runs the base position parser and then rejects two kinds of
 * result. resolveValue returns ZERO when the element's computed border-left-style is NONE or
 * HIDDEN, and otherwise defers to the base resolver.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.cssparser.CSSParseErrors;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.cssvalues.FunctionValue;
import com.aspose.python.pdf.internal.cssvalues.NumericValue;
import com.aspose.python.pdf.internal.cssvalues.ValueBase;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.constants.CSSConstants;
import com.aspose.python.pdf.internal.keywordmaps.KeywordMap;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.CSSPositionProperty;
import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class BorderLeftWidth extends CSSPositionProperty {
    private static KeywordMap<CSSValue> keywords =
            new KeywordMap<CSSValue>(CSSValue.class);

    static {
        keywords.add("thin", CSSConstants.THIN);
        keywords.add("medium", CSSConstants.MEDIUM);
        keywords.add("thick", CSSConstants.THICK);
    }

    @Override
    public String getName() {
        return "border-left-width";
    }

    @Override
    public CSSPropertyCategory getPropertyId() {
        return CSSPropertyCategory.BORDER_LEFT_WIDTH;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CSSValue getInitialValue() {
        return CSSConstants.MEDIUM;
    }

    @Override
    public KeywordMap<CSSValue> getKeywords() {
        return keywords;
    }

    @Override
    public CSSValue parseValue(LexicalUnit unit, StyleResolver resolver) {
        CSSValue value = super.parseValue(unit, resolver);
        // The value-type test comes first so the cast to CSSPrimitiveValue runs only on values
        // that pass it. A primitive value of primitive type 2 is rejected with its CSS text.
        if (value.getCSSValueType() == 1
                && ((CSSPrimitiveValue) value).getPrimitiveType() == 2) {
            throw CSSParseErrors.invalidValue(value.getCSSText());
        }
        // If the value is not a ValueBase, v is null and this test is skipped. Function and
        // numeric values are read as a float in their own primitive type and rejected when below
        // zero. A value reading -1 throws, while 0 passes.
        ValueBase v = TypeHelper.safeCast(value, ValueBase.class);
        if (v != null && (TypeHelper.isInstance(v, FunctionValue.class) || TypeHelper
                .isInstance(v, NumericValue.class)) && v.getFloatValue(v.getPrimitiveType()) < 0.0f) {
            throw CSSParseErrors.invalidValue(v.getCSSText());
        }
        return value;
    }

    @Override
    public CSSValue resolveValue(Element element, StyleResolver resolver, String propName,
                                 ComputedStyle computedStyle, CSSValue value, int index) {
        // The style is computed for the same element at the property index registered for
        // BORDER_LEFT_STYLE. For example, a thick width with a none style resolves to ZERO.
        CSSValue smv = resolver.computeValue(element, propName,
                resolver.getPropertyIndexByKey(CSSPropertyCategory.BORDER_LEFT_STYLE));
        if (CSSValue.op_Equality(CSSConstants.NONE, smv) || CSSValue.op_Equality(CSSConstants.HIDDEN, smv)) {
            return CSSConstants.ZERO;
        }
        return super.resolveValue(element, resolver, propName, computedStyle, value, index);
    }
}
