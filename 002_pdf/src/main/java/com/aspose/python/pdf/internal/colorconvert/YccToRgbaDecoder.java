/*
 * Converts rows of 3-byte Y, Cb, Cr pixels into 4-byte red, green, blue, alpha pixels, with alpha
 * fixed at 0xFF. The static yccToRed, yccToGreen and yccToBlue helpers compute each channel in
 * float with the JPEG weights, then round and clamp it to 0..255. YccToBgrDecoder,
 * YccToBgraDecoder and YccToRgbDecoder call these same helpers. The constructor also fetches the
 * JPEG clamp table and fills four 256-entry fixed-point chroma tables in initTables.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.bitops.MathUtil;
import com.aspose.python.pdf.internal.jpeg2.ClampTable;
import com.aspose.python.pdf.internal.jpeg3.JpegScanDecoder;

/**
 * YCbCr to RGBA converter.
 *
 * No chroma subsampling is applied - each pixel has full Y, Cb, Cr values.
 *
 */
public class YccToRgbaDecoder extends PixelConverter {

    private static final int FIXED_POINT_BITS = 16;

    private static final int FIXED_POINT_HALF = 1 << (FIXED_POINT_BITS - 1);

    private final ClampTable lookupBuffer;

    private int[] redTable;

    private int[] blueTable;

    private int[] greenCrTable;

    private int[] greenCbTable;

    public YccToRgbaDecoder( int width, int height, int bitsPerPixel, PixelFormat sourceColorSpace, Rectangle2 sourceRegion,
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
        // destData. destData needs 4 bytes per pixel.
        for (int row = 0; row < rowCount; row++) {
            int destPos = destOffset + destBytesPerRow * row;
            // 3 source bytes are read and 4 destination bytes are written per pixel.
            for (int i = srcOffset + srcLineSize * row, x = 0; x < colCount; i += 3, x++) {
                byte y = srcData[i];
                byte cb = srcData[i + 1];
                byte cr = srcData[i + 2];

                destData[destPos++] = yccToRed(y, cb, cr);
                destData[destPos++] = yccToGreen(y, cb, cr);
                destData[destPos++] = yccToBlue(y, cb, cr);
                destData[destPos++] = (byte) 0xFF; // Alpha (opaque)
            }
        }
    }

    /**
     * JPEG-standard YCbCr to RGB conversion.
     */
    public static byte yccToRed(byte y, byte cb, byte cr) {
        // Red = Y + 1.40200 * (Cr - 128)
        float r = (y & 0xFF) + 1.40200f * ((cr & 0xFF) - 128);
        // Values below 0 become 0 and values above 255 become 255; the rest round half up through
        // + 0.5f. E.g. y = 100 and cr = 200 give 100 + 1.402 * 72 = 200.94, so 201. Results above
        // 127 come back as negative bytes, so read them with & 0xFF.
        return (byte) (0xff & (r < 0 ? 0 : (r > 255 ? 255 : (int) (r + 0.5f))));
    }

    public static byte yccToGreen(byte y, byte cb, byte cr) {
        // Green = Y - 0.34414 * (Cb - 128) - 0.71414 * (Cr - 128)
        float g = (y & 0xFF) - 0.34414f * ((cb & 0xFF) - 128) - 0.71414f * ((cr & 0xFF) - 128);
        // For neutral chroma (cb = cr = 128), both terms vanish and green equals y.
        return (byte) (0xff & (g < 0 ? 0 : (g > 255 ? 255 : (int) (g + 0.5f))));
    }

    public static byte yccToBlue(byte y, byte cb, byte cr) {
        // Blue = Y + 1.77200 * (Cb - 128)
        float b = (y & 0xFF) + 1.77200f * ((cb & 0xFF) - 128);
        // E.g. y = 200 and cb = 255 give 200 + 1.772 * 127 = 425.04, which is clamped to 255.
        return (byte) (0xff & (b < 0 ? 0 : (b > 255 ? 255 : (int) (b + 0.5f))));
    }

    private static int toFixedPoint(double coefficient) {
        // Rounds to nearest for the positive weights passed here; e.g. toFixedPoint(0.34414) =
        // 22554.
        return (int) (coefficient * (1 << FIXED_POINT_BITS) + 0.5);
    }

    private void initTables() {
        redTable = new int[256];
        blueTable = new int[256];
        greenCrTable = new int[256];
        greenCbTable = new int[256];

        int Cr = -128;
        // Entry i matches chroma byte i, as Cr starts at -128 and rises with i; indices 0 to 254
        // are filled.
        for (int i = 0; i < (255); i += 1, ++Cr) {

            redTable[i] = MathUtil.shiftRight(
                    (toFixedPoint(1.40200) * Cr) + FIXED_POINT_HALF, FIXED_POINT_BITS);

            blueTable[i] = MathUtil.shiftRight(
                    (toFixedPoint(1.77200) * Cr) + FIXED_POINT_HALF, FIXED_POINT_BITS);

            greenCrTable[i] = -(toFixedPoint(0.71414) * Cr);

            // Only greenCbTable gets the 32768 rounding half, so adding one Cb and one Cr green
            // entry before a >> 16 rounds once.
            greenCbTable[i] = (-(toFixedPoint(0.34414) * Cr)) + FIXED_POINT_HALF;
        }
    }
}
