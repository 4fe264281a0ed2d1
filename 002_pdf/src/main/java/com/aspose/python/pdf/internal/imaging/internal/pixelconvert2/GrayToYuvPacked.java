/*
 * Converts 16-bit grayscale rows into 3-byte packed pixels. The first byte of each 2-byte sample
 * is followed by two bytes of 0x80.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class GrayToYuvPacked extends GroupCode {
    public GrayToYuvPacked(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        // Reads the first byte of each 2-byte sample and writes three bytes per pixel.
        for (int i = 0; i < offsetRows; i++) {
            int sourceFlatOffset = offsetBytes + (this.sourceLineSize * i);
            // The output row start comes from currentStride, so rows may carry padding beyond the
            // 3 bytes per pixel written.
            int resultFlatOffset = (i * currentStride) + resultOffsetBytes;
            for (int j = 0; j < offsetColumns; j++) {
                resultBytes[resultFlatOffset] = bytes[sourceFlatOffset + j * 2];
                // Byte.MIN_VALUE is 0x80, which is 128 when read unsigned, the middle of the byte
                // range.
                resultBytes[resultFlatOffset + 1] = Byte.MIN_VALUE;
                resultBytes[resultFlatOffset + 2] = Byte.MIN_VALUE;
                resultFlatOffset += 3;
            }
        }
    }
}
