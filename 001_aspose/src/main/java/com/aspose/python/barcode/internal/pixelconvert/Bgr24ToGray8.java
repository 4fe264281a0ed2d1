/*
 * Turns a three-byte-per-pixel buffer into one byte per pixel by copying the first byte of each
 * group of three; the constructor passes its arguments to PixelConverter with context.copy() as
 * the context.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Bgr24ToGray8 extends PixelConverter {

    public Bgr24ToGray8(int imageWidth, int imageHeight, int sourceLineBits, PixelFormat sourceFormat, PixelContext context, PixelFormat destinationFormat, int destinationLineBits) {
        super(imageWidth, imageHeight, sourceLineBits, sourceFormat, context.copy(), destinationFormat, destinationLineBits);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceBufferOffset, int scanLine, int sourceOffset, int destX, byte[] destinationBuffer, int destinationLineLength, int destinationLineOffset) {
        // Reads the whole sourceBuffer from index 0 and writes from index 0, and no offset
        // argument is read; a 9-byte source yields 3 output bytes, a 10-byte source 4.
        int index = 0;
        for (int i = 0; i < sourceBuffer.length; i += 3) {
            destinationBuffer[index++] = sourceBuffer[i];
        }
    }
}
