/*
 * Reorders four-byte pixels by swapping the first and third bytes, leaving the second and fourth
 * in place.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Bgra32ToRgba32 extends PixelConverter {
    private static final int BYTES_PER_PIXEL = 4;

    public Bgra32ToRgba32(int imageWidth, int imageHeight, int sourceLineBits, PixelFormat sourceFormat, PixelContext context, PixelFormat destinationFormat, int destinationLineBits) {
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
            // Each pixel reads and writes four bytes, so both offsets advance in step; input 10,
            // 20, 30, 40 becomes 30, 20, 10, 40.
            for (int x = 0; x < sourceOffset; x++) {
                byte bSource = sourceBuffer[srcOffset++];
                byte gSource = sourceBuffer[srcOffset++];
                byte rSource = sourceBuffer[srcOffset++];
                byte aSource = sourceBuffer[srcOffset++]; 
                destinationBuffer[dstOffset++] = rSource;
                destinationBuffer[dstOffset++] = gSource;
                destinationBuffer[dstOffset++] = bSource;
                destinationBuffer[dstOffset++] = aSource;
            }
        }
    }
}
