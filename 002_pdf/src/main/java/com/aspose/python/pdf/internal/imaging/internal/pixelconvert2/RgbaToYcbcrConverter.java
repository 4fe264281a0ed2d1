/*
 * Converts four-byte red, green, blue, alpha pixels into three Y, Cb, Cr bytes, ignoring alpha.
 * The constructor precomputes a fixed-point lookup table holding every channel value times each
 * coefficient. convertRow sums three table entries per component and shifts the result down by 16
 * bits. Each output pixel is one byte shorter than its input.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class RgbaToYcbcrConverter extends GroupCode {
    /**
     * Fixed-point scale of 2^16. Sums are shifted right by this many bits to return to 0..255.
     */
    private static final int precisionBits = 16;
    private static final int crOffset = 1280;
    private static final int cbHighOffset = 1792;
    private static final int blueOffset = 512;
    /**
     * 128 in fixed point, added to Cb and Cr so that their signed values become unsigned bytes.
     */
    private static final int chromaBias = 128 << precisionBits;
    private static final int greenCbOffset = 1024;
    private static final int greenCrOffset = 1536;
    private static final int greenOffset = 256;
    /**
     * 32768, which turns the final right shift into rounding to nearest.
     */
    private static final int roundingBias = (1 << precisionBits) / 2;
    private static final int redCbOffset = 768;
    private static final int redCrOffset = 1280;
    private static final int redOffset = 0;
    /**
     * Room for eight blocks of 256 products, each selected by one of the offset constants above.
     */
    private static final int tableSize = 256 * 8;
    private final int[] coefficientTable ;
    /**
     * Bytes per source pixel, including the alpha byte that is read past but not used.
     */
    private int pixelStride = 4;

    public RgbaToYcbcrConverter(int srcByteStride, int width, int height, PixelFormat sourcePixelFormat, Rectangle2 srcRectangle, PixelFormat destPixelFormat, int destPixelStride) {
        super(srcByteStride, width, height, sourcePixelFormat, srcRectangle.getPixelFormat(), destPixelFormat, destPixelStride);
        this.coefficientTable = new int[tableSize];

        // fixed-point products of every channel value with the YCbCr coefficients, one block of 256 per coefficient
        for (int i = 0; i <= 255; i++) {
            this.coefficientTable[i + redOffset] = (toFixedPoint(0.299)) * i;
            this.coefficientTable[i + greenOffset] = (toFixedPoint(0.587)) * i;
            this.coefficientTable[i + blueOffset] = (toFixedPoint(0.114)) * i + roundingBias;
            this.coefficientTable[i + redCbOffset] = (-toFixedPoint(0.16874)) * i;
            this.coefficientTable[i + greenCbOffset] = (-toFixedPoint(0.33126)) * i;
            // Used for blue in Cb and for red in Cr. The -1 keeps a full 0.5 * 255 sum at
            // 16777215, which shifts to 255 instead of 256.
            this.coefficientTable[i + redCrOffset] = toFixedPoint(0.5) * i + chromaBias + roundingBias - 1;
            this.coefficientTable[i + greenCrOffset] = (-toFixedPoint(0.41869)) * i;
            this.coefficientTable[i + cbHighOffset] = (-toFixedPoint(0.08131)) * i; }
    }

    /**
     * Rounds to the nearest fixed-point integer: 0.41869 * 65536 = 27439.27 becomes 27439.
     */
    private static int toFixedPoint(double d) {
        return (int)(d * 65536.0D + 0.5D);
    }

    @Override
    protected void convertRow(final byte[] src,final int srcRowOffset,final int block,int bw,int bh,final byte[] dst,int dstOffset,int destPixelStride) {
        for (int j = 0; j < bh; ++j)
        {
            int srcRowPos = srcRowOffset + j * this.sourceLineSize;
            int dstRowPos = j * destPixelStride + dstOffset;
            // The boundary is bw * 4 bytes past the row start, and i advances four bytes per
            // pixel, so only the block's pixels are read.
            for (int i = srcRowPos, destIdx = dstRowPos, boundary = i + bw * this.pixelStride; i < boundary; )
            {
                byte r = src[i++];
                byte g = src[i++];
                byte b = src[i++];
                // skip the alpha byte
                i++;

                // Addition happens before the shift. The Y products sum to 65536, so a gray pixel
                // with value v yields Y = v.
                dst[destIdx++] = (byte)(this.coefficientTable[(r & 0xFF) + this.redOffset] + this.coefficientTable[(g & 0xFF) + this.greenOffset] + this.coefficientTable[(b & 0xFF) + this.blueOffset] >> this.precisionBits);
                // For gray input the Cb products cancel to zero, leaving (8388608 + 32767) >> 16 =
                // 128.
                dst[destIdx++] = (byte)(this.coefficientTable[(r & 0xFF) + this.redCbOffset] + this.coefficientTable[(g & 0xFF) + this.greenCbOffset] + this.coefficientTable[(b & 0xFF) + this.redCrOffset] >> this.precisionBits);
                // For gray input the Cr products also cancel (32768 - 27439 - 5329 = 0), so white
                // gives (255, 128, 128) whatever its alpha.
                dst[destIdx++] = (byte)(this.coefficientTable[(r & 0xFF) + this.redCrOffset] + this.coefficientTable[(g & 0xFF) + this.greenCrOffset] + this.coefficientTable[(b & 0xFF) + this.cbHighOffset] >> this.precisionBits);
            }
        }
    }
}
