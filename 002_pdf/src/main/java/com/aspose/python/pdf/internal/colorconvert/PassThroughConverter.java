/*
 * Copies pixel bytes unchanged when source and destination share one pixel format, using one bulk
 * copy when the layout allows it and one copy per row otherwise.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public final class PassThroughConverter extends PixelConverter {

    private final boolean sameStride;


    public PassThroughConverter(
        int width,
        int height,
        int srcLineSize,
        Rectangle2 rectangle,
        int destLineSize,
        PixelFormat space)  {
        super(width, height, srcLineSize, space, rectangle.copy(), space, destLineSize);

        sameStride = this.destLineSize == this.srcLineSize;
    }


    @Override
    protected void convertLine(byte[] data, int srcOffset, int leftBit, int width, int height, byte[] output, int destOffset, int rowSize)  {
        int endBit = leftBit + width * srcBitsPerPixel - 1;
        int endByte = endBit / 8;
        int startByte = leftBit / 8;

        // The bulk path needs more than one row and a span from byte 0 to the last byte of a full
        // row; rowSize is then destLineSize, so the block is rowSize*height bytes.
        if (sameStride && height > 1 && startByte == 0 && endByte == lastDestByteIndex) {
            System.arraycopy(data, srcOffset, output, destOffset, rowSize * height);
        } else {
            // With 24 bits per pixel, leftBit 0 and width 10, endBit is 239 and endByte is 29, so
            // each row copies 30 bytes.
            int copySize = endByte - startByte + 1;

            for (int source = srcOffset, i = 0; i < height; i++, source += srcLineSize)
                System.arraycopy(data, source, output, i * rowSize + destOffset, copySize);
        }

    }

}
