/*
 * Produces the same 3-byte pixels as a plain 16-bit-gray-to-RGB copy: the first byte of each
 * 2-byte sample is repeated three times. The writes go through two alternating output cursors.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Gray16ToRgb24Strided extends GroupCode {
    public Gray16ToRgb24Strided(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        for (int i = 0; i < offsetRows; i++) {
            int sourceOffset = offsetBytes + (this.sourceLineSize * i);
            int resultFlatOffset = (i * currentStride) + resultOffsetBytes;
            // resultOffset and resultFlatOffset leapfrog each other. Starting from R, the writes
            // land at R, R+1 and R+2, and resultOffset ends at R+3, one pixel further on.
            int resultOffset = resultFlatOffset;
            int sourceOffset2 = sourceOffset;
            for (int j = 0; j < offsetColumns; j++) {
                // offset points at the second byte of the sample, which is skipped.
                int offset = sourceOffset2 + 1;
                byte grayColor = bytes[sourceOffset2];
                // Net source advance per column is 2 bytes.
                sourceOffset2 = offset + 1;
                resultFlatOffset = resultOffset + 1;
                resultBytes[resultOffset] = grayColor;
                resultOffset = resultFlatOffset + 1;
                resultBytes[resultFlatOffset] = grayColor;
                resultFlatOffset = resultOffset + 1;
                resultBytes[resultOffset] = grayColor;
                resultOffset = resultFlatOffset;
            }
        }
    }
}
