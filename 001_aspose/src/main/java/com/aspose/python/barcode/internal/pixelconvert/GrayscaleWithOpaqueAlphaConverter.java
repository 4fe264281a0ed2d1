/*
 * Converts 4-byte pixels, read as blue, green, red and a skipped fourth byte, into 2-byte
 * gray-plus-alpha pixels whose alpha is always 255. The base receives context.resolve() rather
 * than context.copy(). The source advances four bytes and the destination two per pixel.
 */
package com.aspose.python.barcode.internal.pixelconvert;

public class GrayscaleWithOpaqueAlphaConverter extends PixelConverter {
    private final static int bytesPerPixel = 4;

    public GrayscaleWithOpaqueAlphaConverter(int width, int height, int bitsPerPixel, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat pixelFormat, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext context, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat destinationFormat, int destinationStride) {
        super(width, height, bitsPerPixel, pixelFormat, context.resolve(), destinationFormat, destinationStride);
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
                // The fourth source byte is stepped over, so any transparency in the input is
                // discarded.
                sourceLastIndex++;
                byte alpha = (byte) 255;

                // Uses the same weighted sum as the other grayscale converters, truncated toward
                // zero. Pure green 255 gives 182.376, stored as 182.
                byte grayscale = (byte) (0.2126 * ((int) red & 0xFF) + 0.7152 * ((int) green & 0xFF) + 0.0722 * ((int) blue & 0xFF));


                destination[destinationIndex++] = (byte) grayscale;
                destination[destinationIndex++] = (byte) alpha;
            }
        }
    }
}
