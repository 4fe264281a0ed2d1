/*
 * Turns 16-bit pixels into two-byte gray pixels: a weighted luminance byte followed by a byte
 * fixed at 255.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class Rgb16ToGray extends ColorConverter {
    private static final int BYTES_PER_PIXEL = 2;


    @Override
    protected void convertLine(byte[] source, int srcOffset, int sourceX, int width, int height, byte[] dest, int destOffset, int destStride) {
        Rgb16Codec.ColorTriple rgbPixel = new Rgb16Codec.ColorTriple();
        for (int y = 0; y < height; y++) {
            int src = srcOffset + sourceLineSize * y;
            int dst = y * destStride + destOffset;
            int srcIndex = 0;
            for (int x = 0; x < width; x++) {
                // Pixels are read low byte first and always decoded with the 5-5-5 layout.
                int rgb555 = (source[src + srcIndex] & 0xFF) | ((source[src + srcIndex + 1] & 0xFF) << 8);
                Rgb16Codec.unpackRgb555(rgb555, rgbPixel);
                // The weights sum to 10000, so white (255,255,255) gives 2550000 and luminance
                // 255; the remainder test rounds halves up.
                final int scaledBy10000Luminance = rgbPixel.red * 2126 + rgbPixel.green * 7152 + rgbPixel.blue * 722;
                final int luminance = scaledBy10000Luminance / 10000 + ((scaledBy10000Luminance % 10000 >= 5000) ?
                        1 : 0);
                dest[dst++] = (byte)luminance;
                dest[dst++] = (byte)(255);
                srcIndex += BYTES_PER_PIXEL;
            }
        }
    }
}
