package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * The process-wide cap on the pixels one image operation may hold at once; 0 or less means no
 * cap. Decoders and ditherers that would allocate more throw OutOfMemoryError.
 */
public final class MemoryLimits {
    private static int maxPixels;

    private MemoryLimits() {
    }

    public static int getMaxPixels() {
        return maxPixels;
    }

    public static void setMaxPixels(int value) {
        maxPixels = value;
    }

    /**
     * The same cap, as the TGA reader names it.
     */
    public static int getLimit() {
        return maxPixels;
    }
}
