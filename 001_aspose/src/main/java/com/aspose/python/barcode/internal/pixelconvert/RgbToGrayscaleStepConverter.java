/*
 * Reduces each 4-byte pixel, read as blue, green, red and a skipped byte, to a single truncated
 * gray byte. The per-pixel logic matches RgbToGrayscaleConverter. The source pointer advances four
 * bytes per pixel while the destination advances one.
 */
package com.aspose.python.barcode.internal.pixelconvert;

public class RgbToGrayscaleStepConverter extends PixelConverter {

    private int bytesPerPixel = 4;

    public RgbToGrayscaleStepConverter(int width, int height, int bitsPerPixel, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat pixelFormat, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext context, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat destinationFormat, int destinationStride) {
        super(width, height, bitsPerPixel, pixelFormat, context.copy(), destinationFormat, destinationStride);
    }

    @Override
    protected void convertLine(byte[] source, int sourceStride, int startX, int width, int height, byte[] destination, int xIndex, int destinationStride) {
        for (int y = 0; y < height; y++) {
            int sourceIndex = sourceStride + sourceLineSize * y;
            int destinationIndex = y * destinationStride + xIndex;

            int sourceLastIndex = sourceIndex;

            for (int x = 0; x < width; x++) {
                byte blue = source[sourceLastIndex++];
                byte green = source[sourceLastIndex++];
                byte red = source[sourceLastIndex++];
                sourceLastIndex++;

                // Example: bytes 100, 150 and 200 read as blue, green and red give 42.52 + 107.28
                // + 7.22 = 157.02, stored as 157.
                byte grayscale = (byte) (0.2126 * ((int) red & 0xFF) + 0.7152 * ((int) green & 0xFF) + 0.0722 * ((int) blue & 0xFF));


                destination[destinationIndex++] = grayscale;
            }
        }
    }
}
