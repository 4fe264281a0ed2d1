/*
 * Widens 8-bit gray rows into 2-byte pixels: the gray byte is followed by 0xFF.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class GrayToGrayAlpha extends GroupCode {
    public GrayToGrayAlpha(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        for (int row = 0; row < offsetRows; row++) {
            int sourceFlatOffset = offsetBytes + (this.sourceLineSize * row);
            int resultFlatOffset = (row * currentStride) + resultOffsetBytes;
            for (int j = 0; j < offsetColumns; j++) {
                // i marks the second byte of the current output pixel. resultFlatOffset then jumps
                // two bytes ahead, so a pixel starting at R fills R and R+1 and the next starts at
                // R+2.
                int i = resultFlatOffset + 1;
                resultBytes[resultFlatOffset] = bytes[sourceFlatOffset + j];
                resultFlatOffset = i + 1;
                // The second byte of every pixel is 0xFF, whatever the source value.
                resultBytes[i] = (byte) -1;
            }
        }
    }
}
