/*
 * Registers border-image-source as a non-inherited image property with none as its only keyword.
 * Its initial value is the bare NONE constant, not a list. This class does not override parsing,
 * so the base image property handles it.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.constants.CSSConstants;
import com.aspose.python.pdf.internal.keywordmaps.KeywordMap;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.propertytypes.CSSImageProperty;

public class BorderImageSource extends CSSImageProperty {
    /**
     * Static map shared by all instances and filled once. getKeywords returns it without wrapping.
     */
    private static KeywordMap<CSSValue> keywords =
            new KeywordMap<CSSValue>(CSSValue.class);

    static {
        keywords.add("none", CSSConstants.NONE);
    }

    @Override
    public String getName() {
        return "border-image-source";
    }

    @Override
    public CSSPropertyCategory getPropertyId() {
        return CSSPropertyCategory.BORDER_IMAGE_SOURCE;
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
}
