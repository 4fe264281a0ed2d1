/*
 * Converts three-byte Y, Cb, Cr pixels into 16-bit little-endian words with five bits per channel.
 * Each pixel first becomes red, green and blue bytes through 16-bit fixed-point chroma tables and
 * the byte table of bufferLease, read at offset getSize(). Each channel is then scaled to 0..31
 * and packed.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codec3.EncoderState;
import com.aspose.python.barcode.internal.codec3.TableFactory;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Ycc24ToRgb555 extends PixelConverter {
    private static final int FIXED_SHIFT = 16;
    private static final int CHANNEL_MASK = 0x1F;
    private static final int FIXED_HALF = 32768;
    private static final int YCC_BYTES_PER_PIXEL = 3;

    private final EncoderState bufferLease = TableFactory.createByteTable();

    private int[] crToRed;
    private int[] cbToBlue;
    private int[] crToGreen;
    private int[] cbToGreen;

    private static int toFixed(double value) {
        return (int) (value * (1 << FIXED_SHIFT) + 0.5);
    }

    public Ycc24ToRgb555(int imageWidth, int imageHeight, int sourceLineBits, PixelFormat sourceFormat, PixelContext context, PixelFormat destinationFormat, int destinationLineBits) {
        super(imageWidth, imageHeight, sourceLineBits, sourceFormat, context.copy(), destinationFormat, destinationLineBits);
        initTables();
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceBufferOffset, int scanLine, int sourceOffset, int destX, byte[] destinationBuffer, int destinationLineLength, int destinationLineOffset) {
        int srcOffset;
        int dstOffset;
        int buffOffset = this.bufferLease.getSize();
        byte[] buffer = this.bufferLease.getTable();

        // destX counts rows and sourceOffset pixels per row; each pixel consumes three source
        // bytes and produces two destination bytes, with rows placed by sourceLineSize from
        // sourceBufferOffset and by destinationLineOffset from destinationLineLength.
        for (int xi = 0; xi < destX; xi++) {
            srcOffset = sourceBufferOffset + xi * this.sourceLineSize;
            dstOffset = xi * destinationLineOffset + destinationLineLength;
            for (int i = 0; i < sourceOffset; i++) {
                short y = (short) (sourceBuffer[srcOffset++] & 0xFF);
                short cb = (short) (sourceBuffer[srcOffset++] & 0xFF);
                short cr = (short) (sourceBuffer[srcOffset++] & 0xFF);

                // With Cb = Cr = 128 every chroma term is 0, so all three channels read
                // buffer[buffOffset + y]; green's two terms are shifted once, rounded by the half
                // in cbToGreen.
                byte r = buffer[buffOffset + y + this.crToRed[cr]];
                byte g = buffer[buffOffset + y + IntMath.arithmeticShift(this.cbToGreen[cb] + this.crToGreen[cr], FIXED_SHIFT)];
                byte b = buffer[buffOffset + y + this.cbToBlue[cb]];
                
                // A channel byte of 200 gives 200/255*31 = 24.31, plus 0.5 truncated to 24; 255
                // gives 31.
                int rDest  = CHANNEL_MASK & (int) (((double) (r & 0xFF) / 255 * CHANNEL_MASK) + .5);
                int gDest  = CHANNEL_MASK & (int) (((double) (g & 0xFF) / 255 * CHANNEL_MASK) + .5);
                int bDest  = CHANNEL_MASK & (int) (((double) (b & 0xFF) / 255 * CHANNEL_MASK) + .5);

                // Blue fills bits 0-4, green bits 5-9 and red bits 10-14, so a red of 31 alone
                // gives 0x7C00, written low byte first as 0x00 then 0x7C.
                int outVal = (bDest | (gDest << 5) | (rDest << 10));
                destinationBuffer[dstOffset++] = (byte) (outVal & 0xFF);
                destinationBuffer[dstOffset++] = (byte) ((outVal & 0xFF00) >> 8);
            }
        }
    }

    /**
     * Each table is indexed by the chroma byte i with j = i - 128; red and blue terms are shifted
     * to whole numbers, and the green pair stays in fixed point so its sum is shifted once,
     * rounded by the FIXED_HALF in cbToGreen.
     */
    private void initTables() {
        crToRed = new int[256];
        cbToBlue = new int[256];
        crToGreen = new int[256];
        cbToGreen = new int[256];

        for (int i = 0, j = -128; i <= 255; i++, j++) {
            crToRed[i] = IntMath.arithmeticShift(toFixed(1.402) * j + FIXED_HALF, FIXED_SHIFT);
            cbToBlue[i] = IntMath.arithmeticShift(toFixed(1.772) * j + FIXED_HALF, FIXED_SHIFT);
            crToGreen[i] = -toFixed(0.71414) * j;
            cbToGreen[i] = -toFixed(0.34414) * j + FIXED_HALF;
        }
    }
}
