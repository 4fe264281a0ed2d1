/*
 * Converts 8-bit gray rows into 3-byte pixels. Each gray byte is followed by two bytes of 0x80.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class GrayToYuvSeparate extends GroupCode {
    public GrayToYuvSeparate(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        // resultBytes needs three bytes per pixel.
        for (int i = 0; i < offsetRows; i++) {
            int resultFlatOffset = (i * currentStride) + resultOffsetBytes;
            for (int j = 0; j < offsetColumns; j++) {
                // Reads one source byte per column, j bytes into row i, recomputing the row start
                // for every pixel.
                resultBytes[resultFlatOffset++] = bytes[offsetBytes + (this.sourceLineSize * i) + j];
                // Byte.MIN_VALUE is 0x80, or 128 unsigned.
                resultBytes[resultFlatOffset++] = Byte.MIN_VALUE;
                resultBytes[resultFlatOffset++] = Byte.MIN_VALUE;
            }
        }
    }
}
