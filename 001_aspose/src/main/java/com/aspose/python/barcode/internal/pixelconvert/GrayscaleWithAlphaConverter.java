/*
 * Turns 4-byte pixels read as blue, green, red and alpha into 2-byte gray-plus-alpha pixels. Gray
 * is a weighted sum of the three colour channels, and the source alpha byte is copied unchanged
 * beside it. Each source row starts at sourceStride plus sourceLineSize times the row, and each
 * destination row at the row times destinationStride plus xIndex.
 */
package com.aspose.python.barcode.internal.pixelconvert;

public class GrayscaleWithAlphaConverter extends PixelConverter {

    public GrayscaleWithAlphaConverter(int width, int height, int bitsPerPixel, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat pixelFormat, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext context, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat destinationFormat, int destinationStride) {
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
                byte alpha = source[sourceLastIndex++];

                // The weights 0.2126, 0.7152 and 0.0722 add to 1, so the sum stays within 0..255
                // and is truncated, not rounded. Pure red 255 gives 54.213, stored as 54.
                byte grayscale = (byte) (0.2126 * ((int) red & 0xFF) + 0.7152 * ((int) green & 0xFF) + 0.0722 * ((int) blue & 0xFF));


                destination[destinationIndex++] = grayscale;
                destination[destinationIndex++] = alpha;
            }
        }
    }
}
