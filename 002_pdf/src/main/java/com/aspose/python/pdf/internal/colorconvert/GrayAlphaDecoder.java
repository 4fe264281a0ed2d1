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
     * This method assumes srcData is a simple byte array (no offsets).
     */
    @Override
    protected void convertLine(byte[] srcData, int srcOffset, int srcStartCol, int colCount, int rowCount, byte[] destData, int destOffset,
            int destBytesPerRow) {
        // Offsets, strides and counts are ignored; all of srcData is walked from index 0 in 3-byte
        // steps. destData needs 2 bytes for every source step.
        int destPos = 0;
        for (int i = 0; i < srcData.length; i += 3) {
            destData[destPos++] = srcData[i];
            destData[destPos++] = (byte) 0xFF;
        }
    }
}
