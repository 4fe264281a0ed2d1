/*
 * Packs each four-byte pixel into a 16-bit little-endian word with five bits per channel, dropping
 * the fourth byte.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Bgra32ToRgb555 extends PixelConverter {
    private static final int CHANNEL_MASK = 0x1F;
    private static final int UNUSED_SHIFT = 4;

    public Bgra32ToRgb555(int imageWidth, int imageHeight, int sourceLineBits, PixelFormat sourceFormat, PixelContext context, PixelFormat destinationFormat, int destinationLineBits) {
        super(imageWidth, imageHeight, sourceLineBits, sourceFormat, context.copy(), destinationFormat, destinationLineBits);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceBufferOffset, int scanLine, int sourceOffset, int destX, byte[] destinationBuffer, int destinationLineLength, int destinationLineOffset) {
        int srcOffset;
        int dstOffset;
        for (int xi = 0; xi < destX; xi++) {
            srcOffset = sourceBufferOffset + xi * this.sourceLineSize;
            dstOffset = xi * destinationLineOffset + destinationLineLength;
            for (int x = 0; x < sourceOffset; x++) {
                byte bSource = sourceBuffer[srcOffset++];
                byte gSource = sourceBuffer[srcOffset++];
                byte rSource = sourceBuffer[srcOffset++];
                srcOffset++; // A channel
                // Each channel byte v is scaled to 0..31 by rounding v/255*31; 128 gives 15.56 +
                // 0.5 = 16.06, so 16, and 255 gives 31.
                int rDest = CHANNEL_MASK & (int) (((double) (rSource & 0xFF) / 255 * CHANNEL_MASK) + .5);
                int gDest = CHANNEL_MASK & (int) (((double) (gSource & 0xFF) / 255 * CHANNEL_MASK) + .5);
                int bDest = CHANNEL_MASK & (int) (((double) (bSource & 0xFF) / 255 * CHANNEL_MASK) + .5);
                // The third source byte fills bits 0-4, the second bits 5-9 and the first bits
                // 10-14, and bit 15 stays zero.
                int outVal = (rDest | (gDest << 5) | (bDest << 10));
                // The low byte goes first: a pixel whose first byte alone is 255 gives outVal
                // 0x7C00, written as 0x00 then 0x7C.
                destinationBuffer[dstOffset++] = (byte) (outVal & 0xFF);
                destinationBuffer[dstOffset++] = (byte) ((outVal & 0xFF00) >> 8);
            }
        }
    }
}
