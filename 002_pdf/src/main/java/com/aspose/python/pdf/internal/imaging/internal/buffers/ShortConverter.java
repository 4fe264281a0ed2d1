/*
 * Narrows an int to its low 16 bits: 65537 becomes 1 and 40000 becomes -25536.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffers;

public final class ShortConverter {
    public static short toShort(int i) {
        return (short)i;
    }

    private ShortConverter() {}
}
