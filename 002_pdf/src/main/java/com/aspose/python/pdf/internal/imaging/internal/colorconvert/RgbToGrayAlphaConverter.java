/*
 * Reduces each 3-byte pixel to one rounded weighted-sum gray byte followed by an opaque 255, using
 * only integer arithmetic.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

/**
 *     Converts 24-bit BGR images to 8-bit gray plus opaque alpha output.
 */
class RgbToGrayAlphaConverter extends ColorConverter {
    /**
     * Weights are scaled by 10000 and add up to exactly 10000, so the largest sum is 255 * 10000 =
     * 2,550,000 and the gray value never exceeds 255.
     */
    private static final int RED_LUMINANCE_COEFFICIENT = 2126;
    private static final int GREEN_LUMINANCE_COEFFICIENT = 7152;
    private static final int BLUE_LUMINANCE_COEFFICIENT = 722;
    private static final int LUMINANCE_SCALE = 10000;
    private static final int ROUNDING_FACTOR = LUMINANCE_SCALE / 2;

    /* <inheritdoc /> */
    @Override
    protected void convertLine(byte[] source, int offset, int y, int width, int height, byte[] destination, int destinationOffset,
                               int destinationPixelSpan) {
        for (int y2 = 0; y2 < height; y2++) {
            int index1 = offset + this.sourceLineSize * y2;
            int index2 = y2 * destinationPixelSpan + destinationOffset;
            int index3 = index1;

            for (int x = 0; x < width; x++) {
                // The first source byte gets the smallest weight and the third byte the red
                // weight.
                int blue = source[index3++] & 0xff;
                int green = source[index3++] & 0xff;
                int red = source[index3++] & 0xff;
                int lum = RED_LUMINANCE_COEFFICIENT * red + GREEN_LUMINANCE_COEFFICIENT * green + BLUE_LUMINANCE_COEFFICIENT * blue;

                // Rounds half up: green 128 alone gives 915456, that is 91 with remainder 5456, so
                // 92 is stored; red 255 alone gives 542130 and stores 54.
                destination[index2++] = (byte) ((lum / LUMINANCE_SCALE) + (lum % LUMINANCE_SCALE >= ROUNDING_FACTOR ? 1 : 0)); // L -- rounding
                destination[index2++] = (byte) 0xff; // A
            }
        }
    }
}
