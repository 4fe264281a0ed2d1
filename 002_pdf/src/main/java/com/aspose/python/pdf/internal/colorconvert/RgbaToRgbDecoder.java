package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * RGBA (Red-Green-Blue-Alpha) to RGB converter.
 *
 */
public class RgbaToRgbDecoder extends PixelConverter {

    /**
     * Number of bytes (4 channels) per pixel in the RGBA format.
     */
    private static final int BYTES_PER_PIXEL = 4;

    /**
     * Create an RGBA-to-RGB decoder.
     */
    public RgbaToRgbDecoder( int width, int height, int bitsPerPixel, PixelFormat sourceColorSpace, Rectangle2 sourceRegion,
            PixelFormat destColorSpace, int destBpp) {
        super(width, height, bitsPerPixel, sourceColorSpace, sourceRegion.copy(), destColorSpace, destBpp);
    }

    /**
     * Convert RGBA to RGB.
     * Source pixel format: [red, green, blue, alpha] per pixel.
     * Destination pixel format: [red, green, blue] per pixel, alpha is discarded.
     */
    @Override
    protected void convertLine(byte[] srcData, int srcOffset, int srcStartCol, int colCount, int rowCount, byte[] destData, int destOffset,
            int destBytesPerRow) {
        // Row start positions come from the source stride and the destination stride, so padding
        // at the end of either row is skipped.
        for (int row = 0; row < rowCount; ++row) {
            int srcPos = srcOffset + (srcLineSize * row);
            int destPos = (row * destBytesPerRow) + destOffset;
            int s = srcPos;
            for (int col = 0; col < colCount; ++col) {
                byte red = srcData[s++];
                byte green = srcData[s++];
                byte blue = srcData[s++];
                // Skips the alpha byte. The source advances 4 bytes per pixel and the destination
                // 3, and the R,G,B order is kept.
                ++s;
                destData[destPos++] = red;
                destData[destPos++] = green;
                destData[destPos++] = blue;
            }
        }
    }
}
