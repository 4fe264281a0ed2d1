/*
 * Converts three-byte Y, Cb, Cr pixels into three-byte pixels written red, green, blue, using
 * 16-bit fixed-point chroma tables built once in the constructor. Each output byte is read from
 * the byte table of bufferLease, at offset getSize() plus Y plus one chroma term.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codec3.EncoderState;
import com.aspose.python.barcode.internal.codec3.TableFactory;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Ycc24ToRgb24Fixed16 extends PixelConverter {

    private static final int FIXED_SHIFT = 16;
    /**
     * FIXED_HALF is 32768, half of 1 << 16, added before shifting down so the result rounds.
     */
    private static final int FIXED_HALF = (1 << (FIXED_SHIFT - 1));

    private final EncoderState bufferLease = TableFactory.createByteTable();

    private int[] crToRed;
    private int[] cbToBlue;
    private int[] crToGreen;
    private int[] cbToGreen;

    private static int toFixed(double value) {
        return (int) (value * (1 << FIXED_SHIFT) + 0.5);
    }

    public Ycc24ToRgb24Fixed16(int imageWidth, int imageHeight, int sourceLineBits, PixelFormat sourceFormat, PixelContext context, PixelFormat destinationFormat, int destinationLineBits) {
        super(imageWidth, imageHeight, sourceLineBits, sourceFormat, context.copy(), destinationFormat, destinationLineBits);
        initTables();
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceBufferOffset, int scanLine, int sourceOffset, int destX, byte[] destinationBuffer, int destinationLineLength, int destinationLineOffset) {
        // buffOffset moves every lookup into buffer past its start, leaving room for the negative
        // chroma terms that Cb or Cr below 128 produce.
        int buffOffset = this.bufferLease.getSize();
        byte[] buffer = this.bufferLease.getTable();

        // Converts sourceOffset pixels in each of destX rows. Source rows start sourceLineSize bytes
        // apart from sourceBufferOffset, destination rows destinationLineOffset bytes apart from
        // destinationLineLength.
        for (int row = 0; row < destX; row++) {
            int dstOffset = destinationLineLength + row * destinationLineOffset;
            int start = sourceBufferOffset + row * this.sourceLineSize;
            for (int i = start; i < start + sourceOffset * 3; i += 3) {
                short y = (short) (sourceBuffer[i] & 0xFF);
                short cb = (short) (sourceBuffer[i + 1] & 0xFF);
                short cr = (short) (sourceBuffer[i + 2] & 0xFF);

                // With Cb = Cr = 128 every chroma term is 0, so all three channels read
                // buffer[buffOffset + y].
                byte r = buffer[buffOffset + y + this.crToRed[cr]];
                // Green adds two fixed-point terms before a single shift, and cbToGreen supplies
                // the rounding half.
                byte g = buffer[buffOffset + y + IntMath.arithmeticShift(this.cbToGreen[cb] + this.crToGreen[cr], FIXED_SHIFT)];
                byte b = buffer[buffOffset + y + this.cbToBlue[cb]];

                destinationBuffer[dstOffset++] = r;
                destinationBuffer[dstOffset++] = g;
                destinationBuffer[dstOffset++] = b;
            }
        }
    }

    /**
     * The tables are indexed by the chroma byte i with j = i - 128 as the signed value;
     * toFixed(1.772) is 116130, so cbToBlue[0] comes from 116130 * -128 + 32768 = -14831872
     * shifted by 16.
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
