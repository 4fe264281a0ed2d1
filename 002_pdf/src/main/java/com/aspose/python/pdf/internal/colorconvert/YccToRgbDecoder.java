/*
 * Converts rows of 3-byte Y, Cb, Cr pixels into 3-byte red, green, blue pixels using
 * YccToRgbaDecoder's static floating-point helpers, which clamp each channel to 0..255. The
 * constructor fetches the JPEG clamp table and fills four 256-entry fixed-point chroma tables.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.bitops.MathUtil;
import com.aspose.python.pdf.internal.jpeg2.ClampTable;
import com.aspose.python.pdf.internal.jpeg3.JpegScanDecoder;

public class YccToRgbDecoder extends PixelConverter {
    /**
     * Scale of the table entries, 2^16, so FIXED_POINT_HALF is 32768.
     */
    private static final int FIXED_POINT_BITS = 16;
    private static final int FIXED_POINT_HALF = 1 << (FIXED_POINT_BITS - 1);

    private final ClampTable lookupBuffer;
    private int[] redTable;
    private int[] blueTable;
    private int[] greenCrTable;
    private int[] greenCbTable;

    public YccToRgbDecoder(int width, int height, int bitsPerPixel, PixelFormat sourceColorSpace, Rectangle2 sourceRegion, PixelFormat destColorSpace, int destBpp) {
        super(width, height, bitsPerPixel, sourceColorSpace, sourceRegion.copy(), destColorSpace, destBpp);
        lookupBuffer = JpegScanDecoder.getClampTable();
        initTables();
    }

    @Override
    protected void convertLine(byte[] srcData, int srcOffset, int srcStartCol, int colCount, int rowCount, byte[] destData, int destOffset, int destBytesPerRow) {
        lookupBuffer.getOffset();
        lookupBuffer.getArray();

        // Rows are srcLineSize bytes apart in srcData and destBytesPerRow bytes apart in
        // destData. destData needs 3 bytes per pixel.
        for (int row = 0; row < rowCount; row++) {
            int destPos = destOffset + destBytesPerRow * row;
            for (int i = srcOffset + srcLineSize * row, x = 0; x < colCount; i += 3, x++) {
                // b1, b2 and b3 are passed, in source byte order, as the y, cb and cr arguments of
                // the helpers.
                byte b1 = srcData[i];
                byte b2 = srcData[i + 1];
                byte b3 = srcData[i + 2];
                // E.g. b1 = 100 and b3 = 200 give red 100 + 1.402 * 72 = 200.94, rounded to 201.
                destData[destPos++] = YccToRgbaDecoder.yccToRed(b1, b2, b3);
                destData[destPos++] = YccToRgbaDecoder.yccToGreen(b1, b2, b3);
                destData[destPos++] = YccToRgbaDecoder.yccToBlue(b1, b2, b3);
            }
        }
    }

    private static int toFixedPoint(double coefficient) {
        return (int) (coefficient * (1 << FIXED_POINT_BITS) + 0.5);
    }

    private void initTables() {
        redTable = new int[256];
        blueTable = new int[256];
        greenCrTable = new int[256];
        greenCbTable = new int[256];
        int Cr = -128;
        // Cr rises from -128 with i, so entry i matches chroma byte i; indices 0 to 254 are
        // filled.
        for (int i = 0; i < 255; ++i, ++Cr) {
            // toFixedPoint(1.402) = 91881; at i = 128 (Cr = 0), the value to shift is just the
            // 32768 rounding half.
            redTable[i] = MathUtil.shiftRight((toFixedPoint(1.402) * Cr) + FIXED_POINT_HALF, FIXED_POINT_BITS);
            blueTable[i] = MathUtil.shiftRight((toFixedPoint(1.772) * Cr) + FIXED_POINT_HALF, FIXED_POINT_BITS);
            // greenCrTable holds unshifted 2^16-scaled products, and the rounding half sits only
            // in greenCbTable, so a sum of one entry from each carries it once.
            greenCrTable[i] = -(toFixedPoint(0.71414) * Cr);
            greenCbTable[i] = (-(toFixedPoint(0.34414) * Cr)) + FIXED_POINT_HALF;
        }
    }
}
