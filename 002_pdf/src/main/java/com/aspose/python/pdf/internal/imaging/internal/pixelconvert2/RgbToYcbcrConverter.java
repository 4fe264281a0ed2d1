/*
 * Converts red, green, blue pixels into Y, Cb, Cr bytes with 16-bit fixed-point arithmetic. The
 * constructor fills an eight-block lookup table with every channel value already multiplied by
 * each coefficient, and convertRow builds each output component from three table reads, a sum and
 * a right shift. The table is filled once and only read after that.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class RgbToYcbcrConverter extends GroupCode {
    /**
     * Coefficients are stored multiplied by 65536, and a right shift by 16 bits scales each sum
     * back to a byte value.
     */
    private static final int precisionBits = 16;
    private static final int crOffset = 1280;
    private static final int cbHighOffset = 1792;
    private static final int blueOffset = 512;
    /**
     * The chroma offset of 128, in fixed point (8388608), that centres Cb and Cr on 128.
     */
    private static final int chromaBias = 128 << precisionBits;
    private static final int greenCbOffset = 1024;
    private static final int greenCrOffset = 1536;
    private static final int greenOffset = 256;
    /**
     * 32768, half a fixed-point unit, so that the final shift rounds rather than truncates.
     */
    private static final int roundingBias = (1 << precisionBits) / 2;
    private static final int redCbOffset = 768;
    private static final int redCrOffset = 1280;
    private static final int redOffset = 0;
    /**
     * Eight coefficient blocks of 256 entries, one entry per channel value.
     */
    private static final int tableSize = 256 * 8;
    private final int[] coefficientTable ;

    public RgbToYcbcrConverter(int srcByteStride, int width, int height, PixelFormat sourcePixelFormat, Rectangle2 srcRectangle,
                               PixelFormat destPixelFormat, int destPixelStride) {
        super(srcByteStride, width, height, sourcePixelFormat, srcRectangle.getPixelFormat(), destPixelFormat, destPixelStride);
        this.coefficientTable = new int[tableSize];

        // fixed-point products of every channel value with the YCbCr coefficients, one block of 256 per coefficient
        for (int i = 0; i <= 255; i++) {
            this.coefficientTable[i + redOffset] = (toFixedPoint(0.299)) * i;
            this.coefficientTable[i + greenOffset] = (toFixedPoint(0.587)) * i;
            this.coefficientTable[i + blueOffset] = (toFixedPoint(0.114)) * i + roundingBias;
            this.coefficientTable[i + redCbOffset] = (-toFixedPoint(0.16874)) * i;
            this.coefficientTable[i + greenCbOffset] = (-toFixedPoint(0.33126)) * i;
            // Shared by blue in Cb and red in Cr, which both use the 0.5 coefficient. The -1 keeps
            // the largest sum at 16777215, so the shift yields 255 rather than 256.
            this.coefficientTable[i + redCrOffset] = toFixedPoint(0.5) * i + chromaBias + roundingBias - 1;
            this.coefficientTable[i + greenCrOffset] = (-toFixedPoint(0.41869)) * i;
            this.coefficientTable[i + cbHighOffset] = (-toFixedPoint(0.08131)) * i; }
    }

    /**
     * Scales by 65536 and rounds: 0.587 becomes 38470 and 0.114 becomes 7471.
     */
    private static int toFixedPoint(double d) {
        return (int)(d * 65536.0D + 0.5D);
    }

    @Override
    protected void convertRow(final byte[] src,final int srcRowOffset,final int block,int bw,int bh,final byte[] dst,int dstOffset,int destPixelStride) {
        for (int j = 0; j < bh; j++) {
            // Each block row starts sourceLineSize bytes below the previous one, and each
            // destination row starts destPixelStride bytes below.
            int srcRowPos = srcRowOffset + j * this.sourceLineSize;
            int dstRowPos = j * destPixelStride + dstOffset;
            for (int i = srcRowPos, destIdx = dstRowPos, boundary = i + bw * 3; i < boundary; ) {
                byte r = src[i++];
                byte g = src[i++];
                byte b = src[i++];

                // The sum is taken before the shift, because + binds tighter than >>. The Y
                // coefficients total 65536, so a gray pixel keeps its value: (65536*v + 32768) >>
                // 16 = v.
                dst[destIdx++] = (byte)(this.coefficientTable[(r & 0xFF) + this.redOffset] + this.coefficientTable[(g & 0xFF) + this.greenOffset] + this.coefficientTable[(b & 0xFF) + this.blueOffset] >> this.precisionBits);
                // Gray pixels cancel the Cb products (-11059 - 21709 + 32768 = 0), leaving
                // (8388608 + 32767) >> 16 = 128.
                dst[destIdx++] = (byte)(this.coefficientTable[(r & 0xFF) + this.redCbOffset] + this.coefficientTable[(g & 0xFF) + this.greenCbOffset] + this.coefficientTable[(b & 0xFF) + this.redCrOffset] >> this.precisionBits);
                // Cr likewise cancels for gray (32768 - 27439 - 5329 = 0); white maps to (255,
                // 128, 128) and black to (0, 128, 128).
                dst[destIdx++] = (byte)(this.coefficientTable[(r & 0xFF) + this.redCrOffset] + this.coefficientTable[(g & 0xFF) + this.greenCrOffset] + this.coefficientTable[(b & 0xFF) + this.cbHighOffset] >> this.precisionBits);
            }
        }
    }
}
