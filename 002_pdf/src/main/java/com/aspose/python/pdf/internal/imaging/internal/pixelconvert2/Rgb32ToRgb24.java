/*
 * Writes each row into 4-byte output slots. Only the first three bytes of each slot are filled,
 * all from source byte j of the row, and the fourth is left as it was.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb32ToRgb24 extends GroupCode {
    public Rgb32ToRgb24(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        for (int i = 0; i < offsetRows; i++) {
            int sourceOffset = offsetBytes + (this.sourceLineSize * i);
            int resultFlatOffset = (i * currentStride) + resultOffsetBytes;
            // Two cursors alternate so that each pixel's writes land at consecutive bytes.
            int resultOffset = resultFlatOffset;
            for (int j = 0; j < offsetColumns; j++) {
                int alpha = bytes[sourceOffset + j] & 0xff;
                int r = bytes[sourceOffset + j] & 0xff;
                int g = bytes[sourceOffset + j] & 0xff;
                resultFlatOffset = resultOffset + 1;
                // The bytes written for a pixel starting at R are R, R+1 and R+2.
                resultBytes[resultOffset] = (byte) r;
                resultOffset = resultFlatOffset + 1;
                resultBytes[resultFlatOffset] = (byte) g;
                resultFlatOffset = resultOffset + 1;
                resultBytes[resultOffset] = (byte) alpha;
                // The fourth target byte is left untouched.
                resultOffset = resultFlatOffset + 1;
            }
        }
    }
}
