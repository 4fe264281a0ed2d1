/*
 * Writes each row as 3-byte output pixels using two alternating output cursors. All three bytes of
 * pixel j are taken from source byte j of the row.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb24Copy extends GroupCode {
    public Rgb24Copy(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        for (int i = 0; i < offsetRows; i++) {
            int sourceOffset = offsetBytes + (this.sourceLineSize * i);
            // Output rows start currentStride apart; the source row start uses sourceLineSize.
            int resultFlatOffset = (i * currentStride) + resultOffsetBytes;
            int resultOffset = resultFlatOffset;
            for (int j = 0; j < offsetColumns; j++) {
                // Source column j is read at offset j, one byte per column.
                int r = bytes[sourceOffset + j] & 0xff;
                int g = bytes[sourceOffset + j] & 0xff;
                int b = bytes[sourceOffset + j] & 0xff;
                // The cursors leapfrog: starting at R, bytes go to R, R+1 and R+2, and
                // resultOffset ends at R+3 for the next pixel.
                resultFlatOffset = resultOffset + 1;
                resultBytes[resultOffset] = (byte) r;
                resultOffset = resultFlatOffset + 1;
                resultBytes[resultFlatOffset] = (byte) g;
                resultFlatOffset = resultOffset + 1;
                resultBytes[resultOffset] = (byte) b;
                resultOffset = resultFlatOffset;
            }
        }
    }
}
