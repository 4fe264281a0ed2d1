/*
 * Converts rows of 3-byte Y, Cb, Cr pixels into 4-byte C, M, Y, K pixels. For each pixel, red,
 * green and blue are read from the shared ClampTable array at y plus a chroma term taken from the
 * tables filled in initTables. The pixel is then split into K, the smallest inverse channel value,
 * and C, M, Y remainders scaled by 1 - k. The constructor builds both the clamp table and the
 * chroma tables before any convertLine call.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.bitops.MathUtil;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.jpeg2.ClampTable;
import com.aspose.python.pdf.internal.jpeg3.JpegScanDecoder;

public class YcckToCmykDecoder extends PixelConverter {
    private static final int FIXED_POINT_BITS = 16;
    private static final int FIXED_POINT_HALF = 1 << (FIXED_POINT_BITS - 1);

    private final ClampTable lookupBuffer;
    private int[] redTable;
    private int[] blueTable;
    private int[] greenCrTable;
    private int[] greenCbTable;

    public YcckToCmykDecoder(int width, int height, int bitsPerPixel, PixelFormat sourceColorSpace, Rectangle2 sourceRegion, PixelFormat destColorSpace, int destBpp) {
        super(width, height, bitsPerPixel, sourceColorSpace, sourceRegion.copy(), destColorSpace, destBpp);
        lookupBuffer = JpegScanDecoder.getClampTable();
        initTables();
    }

    @Override
    protected void convertLine(byte[] srcData, int srcOffset, int srcStartCol, int colCount, int rowCount, byte[] destData, int destOffset, int destBytesPerRow) {
        // Rows are srcLineSize bytes apart in srcData and destBytesPerRow bytes apart in
        // destData. Each 3-byte source triple produces 4 destination bytes.
        for (int row = 0; row < rowCount; row++) {
            int destPos = destOffset + destBytesPerRow * row;
            for (int i = srcOffset + srcLineSize * row, x = 0; x < colCount; i += 3, x++) {
                short y = (short) (srcData[i] & 255);
                short cb = (short) (srcData[(i) + (1)] & 255);
                short cr = (short) (srcData[(i) + (2)] & 255);
                // The index is getOffset() + y + redTable[cr], and & 255 reads the entry as
                // 0..255.
                int r = lookupBuffer.getArray()[(lookupBuffer.getOffset() + y) + redTable[cr]] & 255;
                // The Cb and Cr green entries are summed at 2^16 scale and shifted once, so the
                // rounding half in greenCbTable applies once.
                int g = lookupBuffer.getArray()[(lookupBuffer.getOffset() + y) + MathUtil.shiftRight((greenCbTable[cb] + greenCrTable[cr]), FIXED_POINT_BITS)] & 255;
                int b = lookupBuffer.getArray()[(lookupBuffer.getOffset() + y) + blueTable[cb]] & 255;
                double c = 1 - r / 255.0;
                double m = 1 - g / 255.0;
                double Y = 1 - b / 255.0;
                double k = MathHelper.min(MathHelper.min(MathHelper.min(1.0, c), m), Y);
                // When k is about 1 (black), 1 - k would be near zero in the division below, so C,
                // M and Y are set to 0 instead.
                if (MathHelper.abs((k - 1)) < 0.001) {
                    c = m = Y = 0;
                } else {
                    // The stored value is 1 minus the scaled remainder. E.g. pure red (255, 0, 0)
                    // gives c = 0, m = Y = 1 and k = 0, so the bytes are 255, 0, 0 for C, M, Y and
                    // 0 for K, while white gives 255, 255, 255, 0.
                    c = 1 - ((c - k) / (1 - k));
                    m = 1 - ((m - k) / (1 - k));
                    Y = 1 - ((Y - k) / (1 - k));
                }

                destData[destPos++] = (byte) MathHelper.max(MathHelper.min(c * 255, 255.0), 0.0);
                destData[destPos++] = (byte) MathHelper.max(MathHelper.min(m * 255, 255.0), 0.0);
                destData[destPos++] = (byte) MathHelper.max(MathHelper.min(Y * 255, 255.0), 0.0);
                destData[destPos++] = (byte) MathHelper.max(MathHelper.min(k * 255, 255.0), 0.0);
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
        // All 256 entries are filled, with Cr = i - 128 running from -128 to 127; e.g. at i = 255,
        // 91881 * 127 + 32768 = 11701655, which is 178.55 before the 16-bit shift.
        for (int i = 0; i < 256; ++i, ++Cr) {
            redTable[i] = MathUtil.shiftRight((toFixedPoint(1.402) * Cr) + FIXED_POINT_HALF, FIXED_POINT_BITS);
            blueTable[i] = MathUtil.shiftRight((toFixedPoint(1.772) * Cr) + FIXED_POINT_HALF, FIXED_POINT_BITS);
            greenCrTable[i] = -(toFixedPoint(0.71414) * Cr);
            greenCbTable[i] = (-(toFixedPoint(0.34414) * Cr)) + FIXED_POINT_HALF;
        }
    }
}
