/*
 * Expands 16-bit grayscale rows into 4-byte pixels. The first byte of each 2-byte sample goes into
 * the first three bytes and 0xFF into the fourth.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Gray16ToRgba32 extends GroupCode {
    public Gray16ToRgba32(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        for (int i = 0; i < offsetRows; i++) {
            int sourceOffset = offsetBytes + (this.sourceLineSize * i);
            // Output rows start currentStride apart, independent of the 4-byte-per-pixel width
            // actually written.
            int resultFlatOffset = (i * currentStride) + resultOffsetBytes;
            int sourceOffset2 = sourceOffset;
            for (int j = 0; j < offsetColumns; j++) {
                byte grayColor = bytes[sourceOffset2];
                resultBytes[resultFlatOffset++] = grayColor;
                resultBytes[resultFlatOffset++] = grayColor;
                resultBytes[resultFlatOffset++] = grayColor;
                // -1 is the byte 0xFF.
                resultBytes[resultFlatOffset++] = -1;
                // Skips the second byte of the 2-byte source sample.
                sourceOffset2 += 2;
            }
        }
    }
}
