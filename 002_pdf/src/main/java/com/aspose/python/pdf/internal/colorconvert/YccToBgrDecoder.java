/*
 * Converts rows of 3-byte Y, Cb, Cr pixels into 3-byte pixels ordered blue, green, red. Each
 * channel comes from the floating-point static helpers of YccToRgbaDecoder, which round and clamp
 * to 0..255. The constructor also fetches the JPEG clamp table from JpegScanDecoder and fills four
 * 256-entry fixed-point chroma tables in initTables.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.bitops.MathUtil;
import com.aspose.python.pdf.internal.jpeg2.ClampTable;
import com.aspose.python.pdf.internal.jpeg3.JpegScanDecoder;

/**
 * YCbCr to BGR (Blue-Green-Red) converter.
 *
 * Uses the per-pixel conversion of YccToRgbaDecoder.
 *
 */
public class YccToBgrDecoder extends PixelConverter {

    /**
     * Table entries are scaled by 2^16; e.g. toFixedPoint(1.402) = (int)(91881.47 + 0.5) = 91881.
     */
    private static final int FIXED_POINT_BITS = 16;

    private static final int FIXED_POINT_HALF = 1 << (FIXED_POINT_BITS - 1);

    private final ClampTable lookupBuffer;

    private int[] redTable;

    private int[] blueTable;

    private int[] greenCrTable;

    private int[] greenCbTable;

    public YccToBgrDecoder( int width, int height, int bitsPerPixel, PixelFormat sourceColorSpace, Rectangle2 sourceRegion,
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

        // Rows are srcLineSize bytes apart in srcData and destBytesPerRow bytes apart in
        // destData. destData needs 3 bytes per pixel.
        for (int row = 0; row < rowCount; row++) {
            int destPos = destOffset + destBytesPerRow * row;
            // i walks the source in 3-byte steps while x counts pixels, so each source row holds
            // at least 3 * colCount bytes from srcOffset.
            for (int i = srcOffset + srcLineSize * row, x = 0; x < colCount; i += 3, x++) {
                byte y = srcData[i];
                byte cb = srcData[i + 1];
                byte cr = srcData[i + 2];
                // BGR order: Blue first, Green second, Red third
                destData[destPos++] = YccToRgbaDecoder.yccToBlue(y, cb, cr);
                destData[destPos++] = YccToRgbaDecoder.yccToGreen(y, cb, cr);
                destData[destPos++] = YccToRgbaDecoder.yccToRed(y, cb, cr);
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

        // Cr starts at -128 and rises with i, so entry i stands for chroma byte i; indices 0 to
        // 254 are filled.
        int Cr = -128;
        for (int i = 0; i < (255); i += 1, ++Cr) {
            // At i = 128, Cr = 0, so the value passed to shiftRight is just the 32768 rounding
            // half.
            redTable[i] = MathUtil.shiftRight(
                    (toFixedPoint(1.40200) * Cr) + FIXED_POINT_HALF, FIXED_POINT_BITS);
            blueTable[i] = MathUtil.shiftRight(
                    (toFixedPoint(1.77200) * Cr) + FIXED_POINT_HALF, FIXED_POINT_BITS);
            // Only the Cb green entries carry the rounding half, so a green sum of one Cb and one
            // Cr entry includes it once.
            greenCbTable[i] = (-(toFixedPoint(0.34414) * Cr)) + FIXED_POINT_HALF;
            greenCrTable[i] = -(toFixedPoint(0.71414) * Cr);
        }
    }
}
