package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * BGRA (Blue-Green-Red-Alpha) to RGB converter.
 *
 */
public class BgraToRgbDecoder extends PixelConverter {

    /**
     * Number of bytes (4 channels) per pixel in the source format.
     */
    private static final int BYTES_PER_PIXEL = 4;

    /**
     * Create a BGRA-to-RGB decoder.
     */
    public BgraToRgbDecoder( int width, int height, int bitsPerPixel, PixelFormat sourceColorSpace, Rectangle2 sourceRegion,
            PixelFormat destColorSpace, int destBpp) {
        super(width, height, bitsPerPixel, sourceColorSpace, sourceRegion.copy(), destColorSpace, destBpp);
    }

    /**
     * Convert BGRA to RGB.
     * Source pixel format: [blue, green, red, alpha] per pixel.
     * Destination pixel format: [red, green, blue] per pixel, alpha is ignored.
     */
    @Override
    protected void convertLine(byte[] srcData, int srcOffset, int srcStartCol, int colCount, int rowCount, byte[] destData, int destOffset,
            int destBytesPerRow) {
        // Each row starts srcLineSize bytes further into the source and destBytesPerRow bytes
        // further into the destination. Padding at the end of either row is skipped.
        for (int row = 0; row < rowCount; ++row) {
            int srcPos = srcOffset + (srcLineSize * row);
            int destPos = (row * destBytesPerRow) + destOffset;
            int s = srcPos;
            for (int col = 0; col < colCount; ++col) {
                byte blue = srcData[s++];
                byte green = srcData[s++];
                byte red = srcData[s++];
                // Skips the alpha byte. The source advances 4 bytes per pixel and the destination
                // 3, with the channel order swapped from B,G,R to R,G,B.
                ++s;
                destData[destPos++] = red;
                destData[destPos++] = green;
                destData[destPos++] = blue;
            }
        }
    }
}
