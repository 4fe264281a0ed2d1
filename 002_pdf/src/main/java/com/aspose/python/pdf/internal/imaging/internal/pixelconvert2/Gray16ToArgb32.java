/*
 * Expands 16-bit grayscale rows into 4-byte pixels. It takes the first byte of each 2-byte sample,
 * repeats it in the first three output bytes and sets the fourth byte to 0xFF.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Gray16ToArgb32 extends GroupCode {
    /**
     * Number of source bytes per gray sample; only the first byte of each pair is read.
     */
    private static final int pairStride = 2;

    public Gray16ToArgb32(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        for (int i = 0; i < offsetRows; i++) {
            // Source rows advance by sourceLineSize and output rows by currentStride, so padding
            // at the end of a row is skipped on both sides.
            int sourceOffset = offsetBytes + (this.sourceLineSize * i);
            int resultFlatOffset = (i * currentStride) + resultOffsetBytes;
            int sourceOffset2 = sourceOffset;
            for (int j = 0; j < offsetColumns; j++) {
                byte grayColor = bytes[sourceOffset2];
                resultBytes[resultFlatOffset++] = grayColor;
                resultBytes[resultFlatOffset++] = grayColor;
                resultBytes[resultFlatOffset++] = grayColor;
                // -1 stores the byte 0xFF.
                resultBytes[resultFlatOffset++] = -1;
                // For column 3, the source read sits 6 bytes into the row and the output write
                // starts 12 bytes into the row.
                sourceOffset2 += pairStride;
            }
        }
    }
}
