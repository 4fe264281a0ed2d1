/*
 * Defines border-left-style as a non-inherited keyword property with ten border style keywords and
 * NONE as its initial value. resolveValue maps the INITIAL constant straight to NONE and hands any
 * other value to the base keyword resolver. BorderLeftWidth's resolver reads the computed value at
 * this property's index and treats NONE or HIDDEN as zero width.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.constants.CSSConstants;
import com.aspose.python.pdf.internal.keywordmaps.KeywordMap;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.CSSKeywordProperty;
import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.StyleResolver;

public class BorderLeftStyle extends CSSKeywordProperty {
    /**
     * Static map filled once at class load and shared by every instance. getKeywords returns it
     * directly.
     */
    private static KeywordMap<CSSValue> keywords =
            new KeywordMap<CSSValue>(CSSValue.class);

    static {
        keywords.add("none", CSSConstants.NONE);
        keywords.add("hidden", CSSConstants.HIDDEN);
        keywords.add("dotted", CSSConstants.DOTTED);
        keywords.add("dashed", CSSConstants.DASHED);
        keywords.add("solid", CSSConstants.SOLID);
        keywords.add("double", CSSConstants.DOUBLE);
        keywords.add("groove", CSSConstants.GROOVE);
        keywords.add("ridge", CSSConstants.RIDGE);
        keywords.add("inset", CSSConstants.INSET);
        keywords.add("outset", CSSConstants.OUTSET);
    }

    @Override
    public String getName() {
        return "border-left-style";
    }

    @Override
    public CSSPropertyCategory getPropertyId() {
        return CSSPropertyCategory.BORDER_LEFT_STYLE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CSSValue getInitialValue() {
        return CSSConstants.NONE;
    }

    @Override
    public KeywordMap<CSSValue> getKeywords() {
        return keywords;
    }

    @Override
    public CSSValue resolveValue(Element element, StyleResolver resolver, String propName,
                                 ComputedStyle computedStyle, CSSValue value, int index) {
        // Comparison uses op_Equality against the INITIAL constant. A match returns NONE, the same
        // value as getInitialValue, without consulting the base resolver.
        if (CSSValue.op_Equality(value, CSSConstants.INITIAL)) {
            return CSSConstants.NONE;
        }
        return super.resolveValue(element, resolver, propName, computedStyle, value, index);
    }
}
