/*
 * Reduces 16-bit grayscale rows to 8-bit by copying one byte of each 2-byte sample into a tightly
 * packed output row.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Gray16ToGray8 extends GroupCode {
    public Gray16ToGray8(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        // Keeps the first byte of each 2-byte sample.
        for (int i = 0; i < offsetRows; i++) {
            // The row start uses sourceLineSize rather than twice the width, so any row padding in
            // the source is stepped over.
            int sourceFlatOffset = offsetBytes + (this.sourceLineSize * i);
            int resultFlatOffset = (i * currentStride) + resultOffsetBytes;
            for (int j = 0; j < offsetColumns; j++) {
                // Output byte j comes from source byte 2*j; for example, column 3 reads offset 6
                // of the row.
                resultBytes[resultFlatOffset++] = bytes[sourceFlatOffset + j * 2];
            }
        }
    }
}
