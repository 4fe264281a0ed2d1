/*
 * Repacks four-byte pixels into three-byte pixels by dropping each pixel's fourth byte and keeping
 * the first three in their order.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Bgra32ToBgr24 extends PixelConverter {
    private static final int BYTES_PER_PIXEL = 4;

    public Bgra32ToBgr24(int imageWidth, int imageHeight, int sourceLineBits, PixelFormat sourceFormat, PixelContext context, PixelFormat destinationFormat, int destinationLineBits) {
        super(imageWidth, imageHeight, sourceLineBits, sourceFormat, context.copy(), destinationFormat, destinationLineBits);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceBufferOffset, int scanLine, int sourceOffset, int destX, byte[] destinationBuffer, int destinationLineLength, int destinationLineOffset) {
        int srcOffset;
        int dstOffset;
        // destX counts rows and sourceOffset counts pixels per row; source rows begin at
        // sourceBufferOffset plus a multiple of the inherited sourceLineSize, destination rows at
        // destinationLineLength plus a multiple of destinationLineOffset.
        for (int xi = 0; xi < destX; xi++) {
            srcOffset = sourceBufferOffset + xi * this.sourceLineSize;
            dstOffset = xi * destinationLineOffset + destinationLineLength;
            // Each pixel advances the source by four bytes and the destination by three, so a
            // 2-pixel row reads 8 bytes and writes 6.
            for (int x = 0; x < sourceOffset; x++) {
                byte bSource = sourceBuffer[srcOffset++];
                byte gSource = sourceBuffer[srcOffset++];
                byte rSource = sourceBuffer[srcOffset++];
                srcOffset++; // A channel
                destinationBuffer[dstOffset++] = bSource;
                destinationBuffer[dstOffset++] = gSource;
                destinationBuffer[dstOffset++] = rSource;
            }
        }
    }
}
