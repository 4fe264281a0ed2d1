package com.aspose.python.pdf.internal.imaging5;

/**
 * The space a TIFF entry's value takes outside the directory: none when its bytes fit in the
 * entry's 4-byte value field, else all of them.
 */
public final class SizeHelper {
    private SizeHelper() {
    }

    public static long toDataSize(long dataLength) {
        long length = dataLength & 0xFFFFFFFFL;
        return length <= 4 ? 0 : length;
    }
}
