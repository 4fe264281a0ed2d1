package com.aspose.python.pdf.internal.imaging.internal.pixels;

/**
 * Converts between 32-bit ARGB colours and the 16-bit pixel words of the stroking bitmaps' 16-bit
 * formats, named by the bitmap's calls: "Gray16" is the 1-5-5-5 ARGB word (pixel format 397319),
 * "Rgb16" the 5-5-5 RGB word (135173) and "Argb16" the 5-6-5 RGB word (135174). A 5-bit channel v
 * widens to (v << 3) | (v >> 2), a 6-bit one to (v << 2) | (v >> 4); narrowing keeps the high bits.
 */
public final class PixelConverter {
    private PixelConverter() {
    }

    /**
     * A 1-5-5-5 word: alpha 255 or 0 by the top bit.
     */
    public static int fromGray16(int word) {
        int alpha = (word & 0x8000) != 0 ? 0xFF : 0;
        return alpha << 24 | widen5(word >> 10) << 16 | widen5(word >> 5) << 8 | widen5(word);
    }

    /**
     * A 5-5-5 word, opaque.
     */
    public static int fromRgb16(int word) {
        return 0xFF000000 | widen5(word >> 10) << 16 | widen5(word >> 5) << 8 | widen5(word);
    }

    /**
     * A 5-6-5 word, opaque.
     */
    public static int fromArgb16(int word) {
        int green = (word >> 5) & 0x3F;
        return 0xFF000000 | widen5(word >> 11) << 16 | ((green << 2) | (green >> 4)) << 8 | widen5(word);
    }

    /**
     * The 1-5-5-5 word; the alpha bit is set from alpha 128 up.
     */
    public static int toGray16(int argb) {
        int alpha = (argb >>> 24) >= 128 ? 0x8000 : 0;
        return alpha | ((argb >> 19) & 0x1F) << 10 | ((argb >> 11) & 0x1F) << 5 | ((argb >> 3) & 0x1F);
    }

    /**
     * The 5-5-5 word (alpha dropped).
     */
    public static int toRgb16(int argb) {
        return ((argb >> 19) & 0x1F) << 10 | ((argb >> 11) & 0x1F) << 5 | ((argb >> 3) & 0x1F);
    }

    /**
     * The 5-6-5 word (alpha dropped).
     */
    public static int toArgb16(int argb) {
        return ((argb >> 19) & 0x1F) << 11 | ((argb >> 10) & 0x3F) << 5 | ((argb >> 3) & 0x1F);
    }

    private static int widen5(int value) {
        int v = value & 0x1F;
        return (v << 3) | (v >> 2);
    }
}
