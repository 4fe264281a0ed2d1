/*
 * Converts rows of 4-byte inverted CMYK pixels into 3-byte Y, Cb, Cr pixels in two stages. Each
 * pixel first becomes clamped 8-bit RGB in floating point. Then each of Y, Cb and Cr is the sum of
 * three coefficientTable entries shifted right by 16. The constructor fills that table once, with
 * the rounding half and the 128 chroma bias folded into one entry per sum.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

/**
 * CMYK to YCbCr (YCC) converter.
 *
 */
public class CmykToYccDecoder extends PixelConverter {

    /**
     * Weights are scaled by 2^16 = 65536; e.g. toFixedPoint(0.299) = (int)(19595.26 + 0.5) =
     * 19595.
     */
    private static final int FIXED_POINT_BITS = 16;

    private static final int CB_BLUE_OFFSET = 5 << 8;

    private static final int CR_BLUE_OFFSET = 7 << 8;

    private static final int Y_BLUE_OFFSET = 2 << 8;

    private static final int CHROMA_BIAS = 128 << 16;

    private static final int CB_GREEN_OFFSET = 4 << 8;

    private static final int CR_GREEN_OFFSET = 6 << 8;

    private static final int Y_GREEN_OFFSET = 1 << 8;

    private static final int HALF_FIXED_POINT = 1 << (FIXED_POINT_BITS - 1);

    private static final int CB_RED_OFFSET = 3 << 8;

    /**
     * Same section as CB_BLUE_OFFSET; convertLine reads it for both Cb's blue term and Cr's red
     * term, since both use weight 0.5 plus the bias.
     */
    private static final int CB_BLUE_OFFSET_ALT = 5 << 8;

    private static final int Y_RED_OFFSET = 0 << 8;

    private static final int TABLE_SIZE = 8 << 8;

    private final int[] coefficientTable;

    public CmykToYccDecoder( int width, int height, int bitsPerPixel, PixelFormat sourceColorSpace, Rectangle2 sourceRegion,
            PixelFormat destColorSpace, int destBpp) {
        super(width, height, bitsPerPixel, sourceColorSpace, sourceRegion.copy(), destColorSpace, destBpp);
        coefficientTable = new int[TABLE_SIZE];

        for (int i = 0; i <= 255; ++i) {
            // Y weights 19595 + 38470 + 7471 sum to 65536, so white gives 255 * 65536 + 32768,
            // which shifts down to 255.
            coefficientTable[i + Y_RED_OFFSET] = toFixedPoint(0.29900) * i;
            coefficientTable[i + Y_GREEN_OFFSET] = toFixedPoint(0.58700) * i;
            coefficientTable[i + Y_BLUE_OFFSET] = (toFixedPoint(0.11400) * i) + HALF_FIXED_POINT;

            // Cb weights -11059 - 21709 + 32768 sum to 0, so every gray input yields (8388608 +
            // 32767) >> 16 = 128; Cr's -27439 - 5329 + 32768 also sums to 0.
            coefficientTable[i + CB_RED_OFFSET] = -(toFixedPoint(0.16874) * i);
            coefficientTable[i + CB_GREEN_OFFSET] = -(toFixedPoint(0.33126) * i);
            // Using HALF_FIXED_POINT - 1 keeps the largest Cb, 8355840 + 8388608 + 32767 =
            // 16777215, below 256 << 16, so it shifts to 255.
            coefficientTable[i + CB_BLUE_OFFSET] = CHROMA_BIAS + (toFixedPoint(0.50000) * i) + HALF_FIXED_POINT - 1;

            coefficientTable[i + CR_GREEN_OFFSET] = -(toFixedPoint(0.41869) * i);
            coefficientTable[i + CR_BLUE_OFFSET] = -(toFixedPoint(0.08131) * i);
        }
    }

    /**
     * Convert CMYK to YCbCr using fixed-point lookup tables.
     *
     */
    @Override
    protected void convertLine(byte[] srcData, int srcOffset, int srcStartCol, int colCount, int rowCount, byte[] destData, int destOffset,
            int destBytesPerRow) {
        for (int row = 0; row < rowCount; ++row) {
            int srcPos = srcOffset + (srcLineSize * row);
            int destPos = (row * destBytesPerRow) + destOffset;
            for (int col = 0; col < colCount; ++col) {
                // The pixel stride comes from PassThroughConverter.getBytesPerPixel(), while four
                // bytes are read per pixel.
                int s = srcPos + (col * PassThroughConverter.getBytesPerPixel());

                // Normalize inverted CMYK bytes to the 0-1 range
                double c = 1.0 - ((srcData[s++] & 0xFF) / 255.0);
                // Because each value is 1 - byte / 255, the RGB step below reduces to byte
                // products; e.g. C byte 255 and K byte 128 give r = 255 * 1 * 128 / 255 = 128.
                double m = 1.0 - ((srcData[s++] & 0xFF) / 255.0);
                double Y = 1.0 - ((srcData[s++] & 0xFF) / 255.0);
                double k = 1.0 - ((srcData[s++] & 0xFF) / 255.0);

                // CMYK to RGB: R = 255 * (1-c) * (1-k)
                byte r = (byte) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - c) * (1.0 - k)));
                byte g = (byte) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - m) * (1.0 - k)));
                byte b = (byte) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - Y) * (1.0 - k)));

                // RGB to YCC via the fixed-point coefficient tables
                int cyVal = this.coefficientTable[(r & 0xFF) + Y_RED_OFFSET] + this.coefficientTable[(g & 0xFF) + Y_GREEN_OFFSET]
                        + this.coefficientTable[(b & 0xFF) + Y_BLUE_OFFSET];

                int cbVal = this.coefficientTable[(r & 0xFF) + CB_RED_OFFSET] + this.coefficientTable[(g & 0xFF) + CB_GREEN_OFFSET]
                        + this.coefficientTable[(b & 0xFF) + CB_BLUE_OFFSET_ALT];

                int crVal = this.coefficientTable[(r & 0xFF) + CB_BLUE_OFFSET_ALT] + this.coefficientTable[(g & 0xFF) + CR_GREEN_OFFSET]
                        + this.coefficientTable[(b & 0xFF) + CR_BLUE_OFFSET];

                // Every sum lies between 0 and 2^24 - 1, so each shifted result is 0..255 and fits
                // the byte.
                destData[destPos++] = (byte) (cyVal >> FIXED_POINT_BITS);
                destData[destPos++] = (byte) (cbVal >> FIXED_POINT_BITS);
                destData[destPos++] = (byte) (crVal >> FIXED_POINT_BITS);
            }
        }
    }

    private static int toFixedPoint(double coefficient) {
        return (int) (coefficient * (1 << FIXED_POINT_BITS) + 0.5);
    }
}
