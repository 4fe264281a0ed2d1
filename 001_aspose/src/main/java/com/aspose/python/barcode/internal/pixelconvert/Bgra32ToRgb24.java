/*
 * Repacks four-byte pixels into three-byte pixels, dropping the fourth byte and reversing the
 * order of the first three.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Bgra32ToRgb24 extends PixelConverter {
    private static final int CHANNEL_SHIFT = 4;

    public Bgra32ToRgb24(int imageWidth, int imageHeight, int sourceLineBits, PixelFormat sourceFormat, PixelContext context, PixelFormat destinationFormat, int destinationLineBits) {
        super(imageWidth, imageHeight, sourceLineBits, sourceFormat, context.copy(), destinationFormat, destinationLineBits);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceBufferOffset, int scanLine, int sourceOffset, int destX, byte[] destinationBuffer, int destinationLineLength, int destinationLineOffset) {
        int srcOffset;
        int dstOffset;
        // destX counts rows and sourceOffset counts pixels per row; source rows start at
        // sourceBufferOffset plus multiples of sourceLineSize, destination rows at
        // destinationLineLength plus multiples of destinationLineOffset.
        for (int xi = 0; xi < destX; xi++) {
            srcOffset = sourceBufferOffset + xi * this.sourceLineSize;
            dstOffset = xi * destinationLineOffset + destinationLineLength;
            // Source bytes 0, 1 and 2 of a pixel land at destination bytes 2, 1 and 0, and the
            // source advances by four; input 10, 20, 30, 255 gives 30, 20, 10.
            for (int x = 0; x < sourceOffset; x++) {
                byte bSource = sourceBuffer[srcOffset++];
                byte gSource = sourceBuffer[srcOffset++];
                byte rSource = sourceBuffer[srcOffset++];
                srcOffset++; // A channel
                destinationBuffer[dstOffset++] = rSource;
                destinationBuffer[dstOffset++] = gSource;
                destinationBuffer[dstOffset++] = bSource;
            }
        }
    }
}
