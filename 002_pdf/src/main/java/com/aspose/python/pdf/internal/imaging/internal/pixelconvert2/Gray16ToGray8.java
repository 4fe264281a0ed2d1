package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Keeps the first byte of every two-byte gray sample.
 */
public class Gray16ToGray8 extends GroupCode {
    public Gray16ToGray8(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        // Offsets, rows and stride are ignored. The whole array is converted from index 0, so
        // resultBytes needs at least ceil(bytes.length / 2) bytes.
        int resultFlatOffset = 0;
        for (int sourceFlatOffset = 0; sourceFlatOffset < bytes.length; sourceFlatOffset += 2) {
            resultBytes[resultFlatOffset++] = bytes[sourceFlatOffset];
        }
    }
}
