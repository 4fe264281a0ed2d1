/*
 * Holds named integer constants: a size limit, two bit widths, and zero defaults for flags, offset
 * and padding.
 */
package com.aspose.python.barcode.internal.regex;

public final class Limits {
    public static final int MAX_SIZE = 66;
    public static final int BITS_8 = 8;
    public static final int BITS_4 = 4;

    public static final int FLAGS_DEFAULT = 0;
    public static final int OFFSET_DEFAULT = 0;
    public static final int PADDING_DEFAULT = 0;
}
