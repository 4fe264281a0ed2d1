/*
 * Converts four-byte pixels into three-byte Y, Cb, Cr pixels with 16-bit fixed-point arithmetic.
 * The constructor fills lookupTable with each byte value multiplied by each weight, and
 * convertLine adds three table entries per output byte and shifts the sum down by SHIFT. The
 * fourth source byte is skipped.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Bgra32ToYcbcr24 extends PixelConverter {
    private static final int SHIFT = 16;

    /**
     * Each *_BLOCK constant is the start of a 256-entry slice of lookupTable; CR_RED_BLOCK and
     * CB_BLUE_BLOCK are both 5 << 8, so the slice filled with the 0.5 weight serves both sums.
     */
    private static final int CB_BLUE_BLOCK = 5 << 8;
    private static final int CR_BLUE_BLOCK = 7 << 8;
    private static final int Y_BLUE_BLOCK = 2 << 8;
    private static final int CHROMA_BIAS = (128 << SHIFT);

    private static final int CB_GREEN_BLOCK = 4 << 8;
    private static final int CR_GREEN_BLOCK = 6 << 8;
    private static final int Y_GREEN_BLOCK = 1 << 8;

    private static final int ROUNDING_HALF = (1 << (SHIFT - 1));

    private static final int CB_RED_BLOCK = 3 << 8;
    private static final int CR_RED_BLOCK = 5 << 8;
    private static final int Y_RED_BLOCK = 0 << 8;

    /**
     * Eight 256-entry slices fit in 2048 entries, the highest starting at CR_BLUE_BLOCK, 1792.
     */
    private static final int TABLE_SIZE = 2048;

    private final int[] lookupTable = new int[TABLE_SIZE];

    /**
     * Scales a weight by 65536 and rounds; 0.299 gives 19595 and 0.5 gives 32768.
     */
    private static int toFixed(double value) {
        return (int) (value * (1 << SHIFT) + 0.5);
    }

    public Bgra32ToYcbcr24(int imageWidth, int imageHeight, int sourceLineBits, PixelFormat sourceFormat, PixelContext context, PixelFormat destinationFormat, int destinationLineBits) {
        super(imageWidth, imageHeight, sourceLineBits, sourceFormat, context.copy(), destinationFormat, destinationLineBits);

        // ROUNDING_HALF enters each sum once, through the Y_BLUE slice or the CB_BLUE slice that
        // Cr also reads, so the final shift rounds, and CHROMA_BIAS lifts chroma by 128; the
        // chroma weights sum to zero, so white and black both give Cb = Cr = 128.
        for (int i = 0; i <= 255; i++) {
            lookupTable[i + Y_RED_BLOCK] = toFixed(0.299) * i;
            lookupTable[i + Y_GREEN_BLOCK] = toFixed(0.587) * i;
            lookupTable[i + Y_BLUE_BLOCK] = toFixed(0.114) * i + ROUNDING_HALF;

            lookupTable[i + CB_RED_BLOCK] = -toFixed(0.16874) * i;
            lookupTable[i + CB_GREEN_BLOCK] = -toFixed(0.33126) * i;
            lookupTable[i + CB_BLUE_BLOCK] = toFixed(0.5) * i + CHROMA_BIAS + ROUNDING_HALF - 1;

            lookupTable[i + CR_GREEN_BLOCK] = -toFixed(0.41869) * i;
            lookupTable[i + CR_BLUE_BLOCK] = -toFixed(0.08131) * i;
        }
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

                // The first source byte indexes the *_RED slices and the third byte indexes the
                // *_BLUE slices; three bytes of 255 give (65536*255 + 32768) >> 16 = 255 for Y.
                byte y = (byte) ((lookupTable[(bSource & 0xFF) + Y_RED_BLOCK] + lookupTable[(gSource & 0xFF) + Y_GREEN_BLOCK] + lookupTable[(rSource & 0xFF) + Y_BLUE_BLOCK]) >> SHIFT);
                byte cb = (byte) ((lookupTable[(bSource & 0xFF) + CB_RED_BLOCK] + lookupTable[(gSource & 0xFF) + CB_GREEN_BLOCK] + lookupTable[(rSource & 0xFF) + CB_BLUE_BLOCK]) >> SHIFT);
                byte cr = (byte) ((lookupTable[(bSource & 0xFF) + CR_RED_BLOCK] + lookupTable[(gSource & 0xFF) + CR_GREEN_BLOCK] + lookupTable[(rSource & 0xFF) + CR_BLUE_BLOCK]) >> SHIFT);

                destinationBuffer[dstOffset++] = y;
                destinationBuffer[dstOffset++] = cb;
                destinationBuffer[dstOffset++] = cr;
            }
        }
    }
}
