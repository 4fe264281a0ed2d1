/*
 * Converts blue, green, red pixels into Y, Cb, Cr bytes with 16-bit fixed-point arithmetic instead
 * of floating point. The constructor fills an eight-block lookup table with every channel value
 * already multiplied by each conversion coefficient. convertRow then forms each output component
 * from three table reads, a sum and a right shift. The table is built once per converter and only
 * read afterwards.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class BgrToYcbcrConverter extends GroupCode {
    /**
     * Coefficients are scaled by 2^16 = 65536, so shifting a sum right by precisionBits turns it
     * back into an integer channel value.
     */
    private static final int precisionBits = 16;
    private static final int crOffset = 1280;
    private static final int cbHighOffset = 1792;
    private static final int blueOffset = 512;
    /**
     * Adds 128 to both chroma components so that their signed results land in 0..255.
     */
    private static final int chromaBias = 128 << precisionBits;
    private static final int greenCbOffset = 1024;
    private static final int greenCrOffset = 1536;
    private static final int greenOffset = 256;
    /**
     * Half of one fixed-point unit (32768). It is added so that the final shift rounds to nearest
     * instead of truncating.
     */
    private static final int roundingBias = (1 << precisionBits) / 2;
    private static final int redCbOffset = 768;
    private static final int redCrOffset = 1280;
    private static final int redOffset = 0;
    /**
     * Eight blocks of 256 entries. Each offset constant above selects the block for one
     * coefficient.
     */
    private static final int tableSize = 256 * 8;
    private final int[] coefficientTable ;

    public BgrToYcbcrConverter(int srcByteStride, int width, int height, PixelFormat sourcePixelFormat, Rectangle2 srcRectangle, PixelFormat destPixelFormat, int destPixelStride) {
        super(srcByteStride, width, height, sourcePixelFormat, srcRectangle.getPixelFormat(), destPixelFormat, destPixelStride);
        this.coefficientTable = new int[tableSize];

        // fixed-point products of every channel value with the YCbCr coefficients, one block of 256 per coefficient
        for (int i = 0; i <= 255; i++) {
            this.coefficientTable[i + redOffset] = (toFixedPoint(0.299)) * i;
            this.coefficientTable[i + greenOffset] = (toFixedPoint(0.587)) * i;
            this.coefficientTable[i + blueOffset] = (toFixedPoint(0.114)) * i + roundingBias;
            this.coefficientTable[i + redCbOffset] = (-toFixedPoint(0.16874)) * i;
            this.coefficientTable[i + greenCbOffset] = (-toFixedPoint(0.33126)) * i;
            // This block serves two sums: blue in Cb and red in Cr both use the 0.5 coefficient.
            // The -1 caps the top at 255: for blue 255 in Cb, 32768*255 + 8388608 + 32767 =
            // 16777215, and 16777215 >> 16 = 255 rather than 256.
            this.coefficientTable[i + redCrOffset] = toFixedPoint(0.5) * i + chromaBias + roundingBias - 1;
            this.coefficientTable[i + greenCrOffset] = (-toFixedPoint(0.41869)) * i;
            this.coefficientTable[i + cbHighOffset] = (-toFixedPoint(0.08131)) * i; }
    }

    /**
     * Rounds to the nearest fixed-point integer: 0.299 * 65536 = 19595.26 becomes 19595.
     */
    private static int toFixedPoint(double d) {
        return (int)(d * 65536.0D + 0.5D);
    }

    @Override
    protected void convertRow(final byte[] src,final int srcRowOffset,final int block,int bw,int bh,final byte[] dst,int dstOffset,int destPixelStride) {
        // srcRowPos starts at the block's source offset and moves down one sourceLineSize at the
        // bottom of each row's loop.
        int srcRowPos = srcRowOffset;

        for (int i2 = 0; i2 < bh; i2++) {
            int dstIndex = dstOffset + i2 * destPixelStride;
            for (int i = srcRowPos, s = i, boundary = s + bw * 3; i < boundary; ) {
                byte b = src[i++];
                byte g = src[i++];
                byte r = src[i++];

                // Addition binds tighter than >>, so the three table values are summed before the
                // shift. The Y products total 65536, so a gray value v gives (65536*v + 32768) >>
                // 16 = v.
                dst[dstIndex++] = (byte)(this.coefficientTable[(r & 0xFF) + this.redOffset] + this.coefficientTable[(g & 0xFF) + this.greenOffset] + this.coefficientTable[(b & 0xFF) + this.blueOffset] >> this.precisionBits);
                // For gray pixels the Cb products cancel (-11059 - 21709 + 32768 = 0), leaving
                // only the bias: (8388608 + 32767) >> 16 = 128.
                dst[dstIndex++] = (byte)(this.coefficientTable[(r & 0xFF) + this.redCbOffset] + this.coefficientTable[(g & 0xFF) + this.greenCbOffset] + this.coefficientTable[(b & 0xFF) + this.redCrOffset] >> this.precisionBits);
                // Cr also cancels for gray (32768 - 27439 - 5329 = 0), so white becomes (255, 128,
                // 128) and black becomes (0, 128, 128).
                dst[dstIndex++] = (byte)(this.coefficientTable[(r & 0xFF) + this.redCrOffset] + this.coefficientTable[(g & 0xFF) + this.greenCrOffset] + this.coefficientTable[(b & 0xFF) + this.cbHighOffset] >> this.precisionBits);
            }
            srcRowPos += sourceLineSize;
        }
    }
}
