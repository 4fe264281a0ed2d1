package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Adds an opaque alpha byte after every gray byte.
 */
public class GrayToGrayAlpha extends GroupCode {
    public GrayToGrayAlpha(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        // Offsets, rows and stride are ignored, and the whole source array is converted.
        // resultBytes must be at least twice bytes.length.
        int resultFlatOffset = 0;
        for (byte b : bytes) {
            int i = resultFlatOffset + 1;
            resultBytes[resultFlatOffset] = b;
            resultFlatOffset = i + 1;
            // -1 is 0xFF, which is full alpha.
            resultBytes[i] = (byte) -1;
        }
    }
}
