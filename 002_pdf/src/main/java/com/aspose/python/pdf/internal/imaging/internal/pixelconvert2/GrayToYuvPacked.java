package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Turns gray into interleaved Y, U, V bytes, using the first byte of each source pair as Y.
 */
public class GrayToYuvPacked extends GroupCode {
    public GrayToYuvPacked(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        // The arguments are ignored and the whole array is read from index 0. A 10-byte source
        // needs 15 target bytes.
        int resultFlatOffset = 0;
        for (int sourceFlatOffset = 0; sourceFlatOffset < bytes.length; sourceFlatOffset += 2) {
            resultBytes[resultFlatOffset] = bytes[sourceFlatOffset];
            // Byte.MIN_VALUE is 0x80, or 128, the midpoint of 0..255, so U and V hold no colour.
            resultBytes[resultFlatOffset + 1] = Byte.MIN_VALUE;
            resultBytes[resultFlatOffset + 2] = Byte.MIN_VALUE;
            resultFlatOffset += 3;
        }
    }
}
