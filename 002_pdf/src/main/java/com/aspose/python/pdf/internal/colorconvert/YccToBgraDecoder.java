/*
 * Converts rows of 3-byte Y, Cb, Cr pixels into 4-byte blue, green, red, alpha pixels, with alpha
 * set to 0xFF. Channels come from YccToRgbaDecoder's static floating-point helpers, which clamp
 * each channel to 0..255. The constructor fetches the JPEG clamp table from JpegScanDecoder and
 * then builds four 256-entry fixed-point chroma tables in initTables.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.bitops.MathUtil;
import com.aspose.python.pdf.internal.jpeg2.ClampTable;
import com.aspose.python.pdf.internal.jpeg3.JpegScanDecoder;

/**
 * YCbCr to BGRA (Blue-Green-Red-Alpha) converter.
 *
 * Uses the per-pixel conversion of YccToRgbaDecoder.
 *
 */
public class YccToBgraDecoder extends PixelConverter {

    /**
     * 2^16 scale for the table entries; toFixedPoint(1.772) = (int)(116129.79 + 0.5) = 116130.
     */
    private static final int FIXED_POINT_BITS = 16;

    private static final int FIXED_POINT_HALF = 1 << (FIXED_POINT_BITS - 1);

    private final ClampTable lookupBuffer;

    private int[] redTable;

    private int[] blueTable;

    private int[] greenCrTable;

    private int[] greenCbTable;

    public YccToBgraDecoder( int width, int height, int bitsPerPixel, PixelFormat sourceColorSpace, Rectangle2 sourceRegion,
            PixelFormat destColorSpace, int destBpp) {
        super(width, height, bitsPerPixel, sourceColorSpace, sourceRegion.copy(), destColorSpace, destBpp);
        lookupBuffer = JpegScanDecoder.getClampTable();
        initTables();
    }

    @Override
    protected void convertLine(byte[] srcData, int srcOffset, int srcStartCol, int colCount, int rowCount, byte[] destData, int destOffset,
            int destBytesPerRow) {
        // The lookup buffer accessors are called but their results are unused
        lookupBuffer.getOffset();
        lookupBuffer.getArray();

        for (int row = 0; row < rowCount; ++row) {
            int srcPos = srcOffset + (srcLineSize * row);
            int destPos = (row * destBytesPerRow) + destOffset;
            // The source advances 3 bytes and the destination 4 bytes per pixel, so
            // destBytesPerRow must be at least 4 * colCount.
            int s = srcPos;
            for (int col = 0; col < colCount; ++col) {
                byte y = srcData[s++];
                byte cb = srcData[s++];
                byte cr = srcData[s++];

                // BGRA order: Blue first, Green second, Red third, Alpha fourth
                destData[destPos++] = YccToRgbaDecoder.yccToBlue(y, cb, cr);
                destData[destPos++] = YccToRgbaDecoder.yccToGreen(y, cb, cr);
                destData[destPos++] = YccToRgbaDecoder.yccToRed(y, cb, cr);
                destData[destPos++] = (byte) 0xFF; // Alpha (opaque)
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
        // Cr runs from -128 alongside i, so entry i describes chroma byte i; indices 0 to 254 are
        // filled.
        for (int i = 0; i < (255); i += 1, ++Cr) {

            // Adding 32768 before dropping 16 bits rounds to nearest; for Cr = 0, the value to
            // shift is just 32768.
            redTable[i] = MathUtil.shiftRight(
                    (toFixedPoint(1.40200) * Cr) + FIXED_POINT_HALF, FIXED_POINT_BITS);

            blueTable[i] = MathUtil.shiftRight(
                    (toFixedPoint(1.77200) * Cr) + FIXED_POINT_HALF, FIXED_POINT_BITS);

            // greenCrTable keeps the full 2^16 scale with no half and no shift, so that a Cb and a
            // Cr green entry can be added before a single shift.
            greenCrTable[i] = -(toFixedPoint(0.71414) * Cr);

            greenCbTable[i] = (-(toFixedPoint(0.34414) * Cr)) + FIXED_POINT_HALF;
        }
    }
}
