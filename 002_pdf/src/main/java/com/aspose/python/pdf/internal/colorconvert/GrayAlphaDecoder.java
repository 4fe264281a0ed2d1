package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Gray-Alpha converter.
 *
 */
public class GrayAlphaDecoder extends PixelConverter {

    /**
     * Create a Gray-Alpha decoder.
     */
    public GrayAlphaDecoder( int width, int height, int bitsPerPixel, PixelFormat sourceColorSpace, Rectangle2 sourceRegion,
            PixelFormat destColorSpace, int destBpp) {
        super(width, height, bitsPerPixel, sourceColorSpace, sourceRegion.copy(), destColorSpace, destBpp);
    }

    /**
     * Convert 3-byte source pixels to gray + opaque alpha pairs, taking the first byte as gray.
     */
    @Override
    protected void convertLine(byte[] srcData, int srcOffset, int srcStartCol, int colCount, int rowCount, byte[] destData, int destOffset,
            int destBytesPerRow) {
        // Rows are srcLineSize bytes apart in srcData and destBytesPerRow bytes apart in
        // destData, which needs 2 bytes per pixel.
        for (int row = 0; row < rowCount; row++) {
            int destPos = destOffset + destBytesPerRow * row;
            for (int i = srcOffset + srcLineSize * row, x = 0; x < colCount; i += 3, x++) {
                destData[destPos++] = srcData[i];
                destData[destPos++] = (byte) 0xFF;
            }
        }
    }
}
