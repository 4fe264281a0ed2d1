package com.aspose.python.pdf.internal.imaging.internal.resources3;

/**
 * The constants for the Resources utility
 */

public final class CategoryConstants {
    /**
     * The dictionary category
     */
    public static final String categoryName = "Category";

    /**
     * categoryName is the only entry in CategoryFactory.categoryMatcher, so it is the only
     * category that factory accepts.
     */
    private CategoryConstants() {
    }
}
