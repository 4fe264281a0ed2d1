/*
 * Turns each little-endian 16-bit 555 pixel into four bytes: red, green and blue from
 * Rgb16Codec.unpackRgb555, followed by 255.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

/**
 * Converts 16-bit RGB555 data to ARGB output.
 */
class Rgb555ToArgbConverter extends ColorConverter {
    /**
     * Source step per pixel; destination rows still start destinationPixelSpan apart and take 4 *
     * width bytes.
     */
    private static final int BYTES_PER_PIXEL = 2;

    /* <inheritdoc /> */
    @Override
    protected void convertLine(byte[] source, int offset, int y, int width, int height, byte[] destination, int destinationOffset, int destinationPixelSpan) {
        Rgb16Codec.ColorTriple rgb = new Rgb16Codec.ColorTriple();
        for (int y2 = 0; y2 < height; y2++) {
            int index1 = offset + this.sourceLineSize * y2;
            int index2 = y2 * destinationPixelSpan + destinationOffset;
            int index3 = 0;

            for (int x = 0; x < width; x++) {
                // Low byte first: bytes 0xE0, 0x03 give 0x03E0.
                int rgb16 = (source[index1 + index3] & 0xff) | (source[index1 + index3 + 1] & 0xff) * 256;
                Rgb16Codec.unpackRgb555(rgb16, rgb);
                destination[index2++] = (byte) rgb.red;
                destination[index2++] = (byte) rgb.green;
                destination[index2++] = (byte) rgb.blue;
                // The fourth byte is always 255, so every output pixel is fully opaque.
                destination[index2++] = (byte) (0xff);

                index3 += BYTES_PER_PIXEL;
            }
        }
    }
}
