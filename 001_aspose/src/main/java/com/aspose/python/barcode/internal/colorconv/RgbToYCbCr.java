/*
 * Converts three-byte R,G,B pixels to Y,Cb,Cr bytes using 16-bit fixed-point arithmetic. setup
 * stores every per-channel product ahead of time, so each output byte costs three table reads, two
 * adds and one shift. convertRows reads that table, so setup must run first.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class RgbToYCbCr extends ColorConverter {
    
    /**
     * The table holds eight 256-entry blocks, one per channel term, placed at the offset constants
     * below.
     */
    private int[] lookupTable;
    private static final int FIXED_POINT_SHIFT = 16;
    private static final int CR_GREEN_OFFSET = (3 << 9);
    private static final int Y_GREEN_OFFSET = (1 << 8);
    private static final int CR_BLUE_OFFSET = 1792;
    private static final int Y_BLUE_OFFSET = (2 << 8);
    /**
     * This is 128 in fixed point, added to the chroma sums so that Cb and Cr are centred on 128.
     */
    private static final int ROUNDING_BIAS = (128 * (1 << FIXED_POINT_SHIFT));
    private static final int CB_GREEN_OFFSET = (2 << 9);
    private static final int CR_RED_OFFSET = 1280;
    private static final int CB_BLUE_OFFSET = 1280;
    private static final int Y_RED_OFFSET = 0;
    private static final int TABLE_SIZE = (1 << 8) * 8;
    private static final int CB_RED_OFFSET = (3 << 8);
    /**
     * This is half a unit in fixed point, 32768, added so that the final shift by 16 rounds the
     * result instead of truncating it.
     */
    private static final int ROUNDING_HALF = (1 << (FIXED_POINT_SHIFT - 1));

    @Override
    protected void setup() {
        int tableIndex;
        this.lookupTable = new int[TABLE_SIZE];
        // Fixed-point products for every byte value; the Cb blue and Cr red terms share the 0.5 table
        for (tableIndex = 0; (tableIndex <= 255); ++tableIndex) {
            this.lookupTable[tableIndex + Y_RED_OFFSET] = (toFixedPoint(0.299) * tableIndex);
            this.lookupTable[tableIndex + Y_GREEN_OFFSET] = (toFixedPoint(0.587) * tableIndex);
            // Only the blue Y entry carries the rounding half, so the half is added exactly once
            // per Y sum.
            this.lookupTable[tableIndex + Y_BLUE_OFFSET] = ((toFixedPoint(0.114) * tableIndex) + ROUNDING_HALF);
            this.lookupTable[tableIndex + CB_RED_OFFSET] = -(toFixedPoint(0.16874) * tableIndex);
            this.lookupTable[tableIndex + CB_GREEN_OFFSET] = -(toFixedPoint(0.33126) * tableIndex);
            // This block serves both the blue term of Cb and the red term of Cr, so both chroma
            // sums get the 128 offset. With the - 1, a fraction of exactly one half is dropped
            // rather than rounded up.
            this.lookupTable[tableIndex + CB_BLUE_OFFSET] = ((toFixedPoint(0.5) * tableIndex) + (ROUNDING_BIAS + ROUNDING_HALF - 1));
            this.lookupTable[tableIndex + CR_GREEN_OFFSET] = -(toFixedPoint(0.41869) * tableIndex);
            this.lookupTable[tableIndex + CR_BLUE_OFFSET] = -(toFixedPoint(0.08131) * tableIndex);
        }

    }

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceBitOffset, int width, int height, byte[] destination, int destinationOffset, int destinationStride) {
        for (int rowIdx = 0; rowIdx < height; ++rowIdx) {
            int pixelOffset = sourceOffset + this.lineSize * rowIdx;
            int destIdx = rowIdx * destinationStride + destinationOffset;
            for (int colIdx = 0; colIdx < width; ++colIdx) {
                byte redComponent = source[pixelOffset++];
                byte greenComponent = source[pixelOffset++];
                byte blueComponent = source[pixelOffset++];
                // For example, white (255,255,255) gives a Y sum of about 255.5 units of 65536, or
                // 255 after the shift, while the Cb and Cr terms cancel and leave about 128.
                destination[destIdx++] = (byte) (this.lookupTable[(redComponent & 0xFF) + Y_RED_OFFSET] + this.lookupTable[(greenComponent & 0xFF) + Y_GREEN_OFFSET] + this.lookupTable[(blueComponent & 0xFF) + Y_BLUE_OFFSET] >> 16);
                destination[destIdx++] = (byte) (this.lookupTable[(redComponent & 0xFF) + CB_RED_OFFSET] + this.lookupTable[(greenComponent & 0xFF) + CB_GREEN_OFFSET] + this.lookupTable[(blueComponent & 0xFF) + CB_BLUE_OFFSET] >> 16);
                destination[destIdx++] = (byte) (this.lookupTable[(redComponent & 0xFF) + CR_RED_OFFSET] + this.lookupTable[(greenComponent & 0xFF) + CR_GREEN_OFFSET] + this.lookupTable[(blueComponent & 0xFF) + CR_BLUE_OFFSET] >> 16);
            }
        }
    }

    /**
     * Scales d by 65536 and adds 0.5 before conversion, so 0.299 becomes about 19595.8.
     */
    private static int toFixedPoint(double d) {
        return NumberUtil.toInt((d * (1 << FIXED_POINT_SHIFT)) + 0.5, 14);
    }
}
