package com.aspose.python.pdf.internal.imaging.internal.resources3;

/**
 * The constants for index-related resources
 */
public final class IndexConstants {
    /**
     * The first index
     */
    public static final int firstIndex = 0;

    /**
     * The constant representing a missing index
     */
    public static final int notFoundIndex = -1;

    private IndexConstants() {
    }
}
