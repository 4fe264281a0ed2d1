/*
 * Defines the non-inherited background-origin keyword property, which defaults to padding-box and
 * whose keyword table lists the three box keywords; all other behaviour is inherited from
 * CSSKeywordProperty.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.keywords.Keyword;
import com.aspose.python.pdf.internal.csscollections.KeywordMap;
import com.aspose.python.pdf.internal.cssmeta.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.CSSKeywordProperty;

public class BackgroundOriginProperty extends CSSKeywordProperty {
    /**
     * One map shared across instances; it is created before the static block fills it, because
     * static initializers run in textual order.
     */
    private static KeywordMap<CSSValue> keywords = new KeywordMap<>(CSSValue.class);

    @Override
    public String getName() {
        return "background-origin";
    }

    @Override
    public CSSPropertyCategory getCategory() {
        return CSSPropertyCategory.BACKGROUND_ORIGIN;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CSSValue getDefaultValue() {
        return Keyword.PADDING_BOX;
    }

    @Override
    public KeywordMap<CSSValue> getKeywords() {
        return keywords;
    }

    static {
        keywords.put("border-box", Keyword.BORDER_BOX);
        keywords.put("padding-box", Keyword.PADDING_BOX);
        keywords.put("content-box", Keyword.CONTENT_BOX);
    }
}
