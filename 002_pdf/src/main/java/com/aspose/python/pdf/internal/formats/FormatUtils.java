package com.aspose.python.pdf.internal.formats;

/**
 * Checks on image file format flags (each format is one bit of a long).
 */
public final class FormatUtils {
    private FormatUtils() {
    }

    /**
     * True when exactly one format bit is set.
     */
    public static boolean isSingleFormat(long format) {
        return format != 0 && (format & (format - 1)) == 0;
    }
}
