/*
 * Turns a three-byte-per-pixel buffer into two bytes per pixel, the first byte of each group of
 * three followed by a constant 0xFF; the constructor only forwards to PixelConverter with
 * context.copy().
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Bgr24ToGrayAlpha16 extends PixelConverter {

    public Bgr24ToGrayAlpha16(int imageWidth, int imageHeight, int sourceLineBits, PixelFormat sourceFormat, PixelContext context, PixelFormat destinationFormat, int destinationLineBits) {
        super(imageWidth, imageHeight, sourceLineBits, sourceFormat, context.copy(), destinationFormat, destinationLineBits);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceBufferOffset, int scanLine, int sourceOffset, int destX, byte[] destinationBuffer, int destinationLineLength, int destinationLineOffset) {
        // The source walk and the output both start at index 0 whatever the offset arguments hold;
        // a 6-byte source fills destination bytes 0 to 3.
        int index = 0;
        for (int i = 0; i < sourceBuffer.length; i += 3) {
            destinationBuffer[index] = sourceBuffer[i];
            destinationBuffer[index + 1] = (byte) 0xFF;
            index += 2;
        }
    }
}
