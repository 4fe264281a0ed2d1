/*
 * Defines the inherited font-size property. Its keyword table maps absolute size names to fixed
 * numeric values and the relative names to the LARGER and SMALLER keywords. parseValue delegates
 * to the base position parser, replaces the initial keyword with the medium value, and rejects
 * negative numbers or functions. computeValue adjusts the base result using the parent's font-size
 * entry.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.PropertyValue;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.keywords.CSSKeywords;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.util.KeywordMap;
import com.aspose.python.pdf.internal.values.FunctionValue;
import com.aspose.python.pdf.internal.values.NumericValue;
import com.aspose.python.pdf.internal.values.ValueBase;
import com.aspose.python.pdf.internal.category.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.CSSPositionProperty;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.css2.HexDigits;

public class FontSizeProperty extends CSSPositionProperty {

    @Override
    public String getName() {
        return "font-size";
    }

    @Override
    public CSSPropertyCategory getGroup() {
        return CSSPropertyCategory.FONT_SIZE;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    /**
     * The table is shared by every instance. The absolute entries run from 9 for xx-small to 48
     * for xxx-large, all created with the same primitive type, and medium (16) also serves as the
     * initial value.
     */
    private static KeywordMap<CSSValue> keywordValues = new KeywordMap<CSSValue>(CSSValue.class);

    static {
        keywordValues.add("xx-small", NumericValue.create(9.0f, 5));
        keywordValues.add("x-small", NumericValue.create(10.0f, 5));
        keywordValues.add("small", NumericValue.create(13.0f, 5));
        keywordValues.add("medium", NumericValue.create(16.0f, 5));
        keywordValues.add("large", NumericValue.create(18.0f, 5));
        keywordValues.add("x-large", NumericValue.create(24.0f, 5));
        keywordValues.add("xx-large", NumericValue.create(32.0f, 5));
        keywordValues.add("xxx-large", NumericValue.create(48.0f, 5));
        keywordValues.add("larger", CSSKeywords.LARGER);
        keywordValues.add("smaller", CSSKeywords.SMALLER);
    }

    @Override
    public CSSValue getInitialValue() {
        return keywordValues.get("medium");
    }

    @Override
    public com.aspose.python.pdf.internal.util.KeywordMap<CSSValue> getKeywordTable() {
        return keywordValues;
    }

    @Override
    public CSSValue computeValue(Element owner, StyleResolver styleResolver, String pseudoElement, ComputedStyle parent, CSSValue value, int level) {
        // The base result is returned unchanged when there is no parent, or when the parent's
        // value at this level is missing or not specified.
        CSSValue computed = super.computeValue(owner, styleResolver, pseudoElement, parent, value, level);
        if (parent == null)
            return computed;
        PropertyValue parentFontSize = parent.getValue(level);
        if (parentFontSize == null || !parentFontSize.isSpecified())
            return computed;
        // The cast requires the computed value to be a primitive here. A computed value of
        // primitive type 2, 3 or 4 is replaced by DEFAULT_FONT_SIZE; any other value passes
        // through.
        CSSPrimitiveValue cssValue = (CSSPrimitiveValue) computed;
        if (cssValue.getPrimitiveType() == 2 || cssValue.getPrimitiveType() == 3 || cssValue.getPrimitiveType() == 4)
            return CSSKeywords.DEFAULT_FONT_SIZE;
        return computed;
    }

    @Override
    public CSSValue parseValue(LexicalUnit value, StyleResolver styleResolver) {
        CSSValue cssValue = super.parseValue(value, styleResolver);
        // INITIAL is resolved here, so callers receive the medium entry rather than the keyword
        // itself.
        if (CSSValue.op_Equality(cssValue, CSSKeywords.INITIAL))
            return getInitialValue();

        // Only ValueBase instances that are function or numeric values are checked. A value below
        // zero, such as -2, throws with its CSS text, while zero is allowed. Keywords and other
        // values skip the check.
        ValueBase pv = TypeHelper.castOrNull(cssValue, ValueBase.class);
        if (pv != null && (TypeHelper.isInstance(pv, FunctionValue.class) || TypeHelper.isInstance(pv, NumericValue.class)) && pv.getFloatValue(pv.getPrimitiveType()) < 0.0f) {
            throw HexDigits.negativeValue(pv.getCSSText());
        }
        return cssValue;
    }
}
