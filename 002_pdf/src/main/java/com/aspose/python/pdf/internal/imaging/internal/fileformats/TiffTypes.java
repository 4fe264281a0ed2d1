package com.aspose.python.pdf.internal.imaging.internal.fileformats;

/**
 * The byte size of one value of each TIFF field type (TIFF 6.0, section 2), indexed by the type
 * code: 1 BYTE, 2 ASCII, 3 SHORT, 4 LONG, 5 RATIONAL, 6 SBYTE, 7 UNDEFINED, 8 SSHORT, 9 SLONG,
 * 10 SRATIONAL, 11 FLOAT, 12 DOUBLE. Index 0 is no type.
 */
public final class TiffTypes {
    private static final int[] SIZES = new int[] {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};

    private TiffTypes() {
    }

    /**
     * Returns the shared table; callers read it and must not write it.
     */
    public static int[] getSizes() {
        return SIZES;
    }
}
