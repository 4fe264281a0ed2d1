package com.aspose.python.pdf.internal.raster;

/**
 * Writes colour components in hexadecimal.
 */
public final class HexConverter {
    private HexConverter() {
    }

    /** The component (0 to 255) as two hexadecimal digits. */
    public static String toHex(int component) {
        return String.format("%02x", component & 0xFF);
    }
}
