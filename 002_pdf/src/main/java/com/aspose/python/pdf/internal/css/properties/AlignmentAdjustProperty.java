/*
 * Describes the non-inherited alignment-adjust CSS property: it reports its name and category,
 * defaults to the auto keyword, and exposes a fixed table of twelve baseline-related keywords,
 * while any other parsing and resolution comes from CSSPositionProperty.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.keywords.Keyword;
import com.aspose.python.pdf.internal.csscollections.KeywordMap;
import com.aspose.python.pdf.internal.cssmeta.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.CSSPositionProperty;

public class AlignmentAdjustProperty extends CSSPositionProperty {
    /**
     * Shared by every instance and filled once by the static block below; Java runs static
     * initializers in textual order, so this map exists before the block adds its entries.
     */
    private static KeywordMap<CSSValue> keywords = new KeywordMap<>(CSSValue.class);

    @Override
    public String getName() {
        return "alignment-adjust";
    }

    @Override
    public CSSPropertyCategory getCategory() {
        return CSSPropertyCategory.ALIGNMENT_ADJUST;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CSSValue getDefaultValue() {
        return Keyword.AUTO;
    }

    @Override
    public KeywordMap<CSSValue> getKeywords() {
        return keywords;
    }

    static {
        // Each entry ties the lowercase CSS spelling to its Keyword constant.
        keywords.put("auto", Keyword.AUTO);
        keywords.put("baseline", Keyword.BASELINE);
        keywords.put("before-edge", Keyword.BEFORE_EDGE);
        keywords.put("text-before-edge", Keyword.TEXT_BEFORE_EDGE);
        keywords.put("middle", Keyword.MIDDLE);
        keywords.put("central", Keyword.CENTRAL);
        keywords.put("after-edge", Keyword.AFTER_EDGE);
        keywords.put("text-after-edge", Keyword.TEXT_AFTER_EDGE);
        keywords.put("ideographic", Keyword.IDEOGRAPHIC);
        keywords.put("alphabetic", Keyword.ALPHABETIC);
        keywords.put("hanging", Keyword.HANGING);
        keywords.put("mathematical", Keyword.MATHEMATICAL);
    }
}
