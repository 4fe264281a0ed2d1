/*
 * Turns 16-bit grayscale rows into 3-byte pixels, repeating the first byte of each 2-byte sample
 * three times.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Gray16ToRgb24 extends GroupCode {
    public Gray16ToRgb24(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        for (int i = 0; i < offsetRows; i++) {
            // Each row is located from sourceLineSize and currentStride independently, so source
            // and output may have different padding.
            int sourceOffset = offsetBytes + (this.sourceLineSize * i);
            int resultFlatOffset = (i * currentStride) + resultOffsetBytes;
            int sourceIndex = sourceOffset;
            for (int j = 0; j < offsetColumns; j++) {
                byte grayColor = bytes[sourceIndex];
                resultBytes[resultFlatOffset++] = grayColor;
                resultBytes[resultFlatOffset++] = grayColor;
                resultBytes[resultFlatOffset++] = grayColor;
                // The source moves by one whole 2-byte sample per column, while the output moves
                // by 3 bytes.
                sourceIndex += 2;
            }
        }
    }
}
