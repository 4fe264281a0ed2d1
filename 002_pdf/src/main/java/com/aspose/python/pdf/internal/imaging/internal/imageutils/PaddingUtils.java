package com.aspose.python.pdf.internal.imaging.internal.imageutils;

/**
 * Length padding.
 */
public final class PaddingUtils {

    private PaddingUtils() {
    }

    /**
     * Rounds the length up to an even number (DICOM values have even lengths).
     */
    public static int alignToEven(int length) {
        return (length + 1) & ~1;
    }
}
