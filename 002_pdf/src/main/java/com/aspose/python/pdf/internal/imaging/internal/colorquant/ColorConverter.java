/*
 * Converts colors between Color2, packed 32-bit ARGB ints and 16-bit 5-6-5 values, and measures
 * the squared distance between two colors.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorquant;

import com.aspose.python.pdf.internal.brushes.Color2;

public final class ColorConverter {
    /**
     * Bits 24-31 become alpha, followed by red, green and blue in descending bytes.
     */
    public static Color2 toColor(int argb) {
        return Color2.fromArgb(
                0xFF & (argb >> 24),
                0xFF & (argb >> 16),
                0xFF & (argb >> 8),
                0xFF & argb);
    }

    // Expands a 5-6-5 packed color to 8 bits per channel by replicating the high bits.
    public static Color2 fromRgb565(int rgb565) {
        rgb565 &= 0xffff;
        int r = (rgb565 & 0xF800) >> 11;
        // For example, r = 31 gives 248 | 7 = 255, so full intensity maps to 255 and 0 stays 0.
        r = (r << 3 | r >> 2) & 0xff;
        int g = (rgb565 & 0x7E0) >> 5;
        g = (g << 2 | g >> 4) & 0xff;
        int b = (rgb565 & 0x1F);
        b = (b << 3 | b >> 2) & 0xff;

        return Color2.fromArgb(r, g, b);
    }

    public static int toRgb565(Color2 color) {
        // Alpha is dropped; red fills bits 11-15, green bits 5-10 and blue bits 0-4.
        return ((scaleChannel(color.getR(), 31) << 11)
                + (scaleChannel(color.getG(), 63) << 5)
                + scaleChannel(color.getB(), 31)) & 0xffff;
    }

    public static int colorDistance(Color2 color1, Color2 color2) {
        int da = (color1.getA() & 0xff) - (color2.getA() & 0xff);
        int dr = (color1.getR() & 0xff) - (color2.getR() & 0xff);
        int dg = (color1.getG() & 0xff) - (color2.getG() & 0xff);
        int db = (color1.getB() & 0xff) - (color2.getB() & 0xff);

        // Alpha is included; the sum is at most 4 * 255 * 255 = 260100, well within int.
        return da * da + dr * dr + dg * dg + db * db;
    }

    // Scales an 8-bit channel value to the range 0..max with rounding.
    private static int scaleChannel(byte value, int max) {
        int v = (value & 0xff) * max + 128;
        // Adding v >> 8 before the shift approximates dividing by 255; for 255 with max 31, v =
        // 8033 and the result is 31.
        return (v + (v >> 8)) >> 8;
    }

    private ColorConverter() {
    }
}
