/*
 * Holds two 64-entry byte tables, laid out as eight rows of eight, and hands them out through
 * static getters.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg;

public final class JpegCodeTables {

    public static byte[] getBitLengths() {
        // Returns the stored array itself, not a copy, so a caller that writes into it changes the
        // table for every other user.
        return bitLengths;
    }

    public static byte[] getBitWidths() {
        return bitWidths;
    }

    /**
     * The entry for (row, column) sits at index row × 8 + column.
     */
    private static final byte[] bitLengths = new byte[] {2, 2, 2, 2, 3, 4, 5, 6,
            2, 2, 2, 2, 3, 4, 5, 6,
            2, 2, 2, 2, 4, 5, 7, 9,
            2, 2, 2, 4, 5, 7, 9, 12,
            3, 3, 4, 5, 8, 10, 12, 12,
            4, 4, 5, 7, 10, 12, 12, 12,
            5, 5, 7, 9, 12, 12, 12, 12,
            6, 6, 9, 12, 12, 12, 12, 12};
    private static final byte[] bitWidths = new byte[] {7, 7, 13, 24, 20, 20, 17, 17,
            7, 12, 16, 14, 14, 12, 12, 12,
            13, 16, 14, 14, 12, 12, 12, 12,
            24, 14, 14, 12, 12, 12, 12, 12,
            20, 14, 12, 12, 12, 12, 12, 12,
            20, 12, 12, 12, 12, 12, 12, 12,
            17, 12, 12, 12, 12, 12, 12, 12,
            17, 12, 12, 12, 12, 12, 12, 12};

    private JpegCodeTables() {
    }
}
