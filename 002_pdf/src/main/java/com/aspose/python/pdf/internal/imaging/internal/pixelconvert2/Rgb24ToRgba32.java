/*
 * Writes each row as 4-byte output pixels with two alternating output cursors. The first three
 * bytes come from source byte j of the row and the fourth is 0xFF.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb24ToRgba32 extends GroupCode {
    public Rgb24ToRgba32(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        for (int i = 0; i < offsetRows; i++) {
            int sourceOffset = offsetBytes + (this.sourceLineSize * i);
            // Output row placement uses currentStride, independent of the 4 bytes per pixel
            // written.
            int resultFlatOffset = (i * currentStride) + resultOffsetBytes;
            int resultOffset = resultFlatOffset;
            for (int j = 0; j < offsetColumns; j++) {
                int r = bytes[sourceOffset + j] & 0xff;
                int g = bytes[sourceOffset + j] & 0xff;
                int b = bytes[sourceOffset + j] & 0xff;
                // Starting from R, the writes land at R, R+1, R+2 and R+3, and resultOffset ends
                // at R+4, where the next pixel begins.
                resultFlatOffset = resultOffset + 1;
                resultBytes[resultOffset] = (byte) r;
                resultOffset = resultFlatOffset + 1;
                resultBytes[resultFlatOffset] = (byte) g;
                resultFlatOffset = resultOffset + 1;
                resultBytes[resultOffset] = (byte) b;
                resultOffset = resultFlatOffset + 1;
                // -1 is the byte 0xFF.
                resultBytes[resultFlatOffset] = (byte) -1;
            }
        }
    }
}
