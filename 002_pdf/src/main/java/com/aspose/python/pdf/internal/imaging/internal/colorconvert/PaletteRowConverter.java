package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

/**
 * Base of the converters that turn YCbCr samples into RGB through tables (the full-range conversion
 * JPEG uses): R = Y + crToRed[Cr], G = Y + ((cbToGreen[Cb] + crToGreen[Cr]) >> 16),
 * B = Y + cbToBlue[Cb]. crToRed and cbToBlue hold whole values, the green terms fixed-point values
 * with 16 fraction bits (rounding in cbToGreen). Each sum is clamped to 0-255 through rangeLimit:
 * table[offset + value].
 */
abstract class PaletteRowConverter extends ColorConverter {
    private static final int SCALE_BITS = 16;
    private static final int ONE_HALF = 1 << (SCALE_BITS - 1);
    private static final RangeLimit RANGE_LIMIT = new RangeLimit(256, 1024);
    private static final int[] CR_TO_RED = new int[256];
    private static final int[] CB_TO_BLUE = new int[256];
    private static final int[] CR_TO_GREEN = new int[256];
    private static final int[] CB_TO_GREEN = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int x = i - 128;
            CR_TO_RED[i] = (fix(1.402) * x + ONE_HALF) >> SCALE_BITS;
            CB_TO_BLUE[i] = (fix(1.772) * x + ONE_HALF) >> SCALE_BITS;
            CR_TO_GREEN[i] = -fix(0.71414) * x;
            CB_TO_GREEN[i] = -fix(0.34414) * x + ONE_HALF;
        }
    }

    protected final RangeLimit rangeLimit = RANGE_LIMIT;
    protected final int[] crToRed = CR_TO_RED;
    protected final int[] cbToBlue = CB_TO_BLUE;
    protected final int[] crToGreen = CR_TO_GREEN;
    protected final int[] cbToGreen = CB_TO_GREEN;

    private static int fix(double value) {
        return (int) (value * (1 << SCALE_BITS) + 0.5);
    }

    /**
     * A clamping table: the byte at getOffset() + value is value limited to 0-255, for values from
     * -getOffset() up to the table's end.
     */
    protected static final class RangeLimit {
        private final int offset;
        private final byte[] table;

        RangeLimit(int offset, int length) {
            this.offset = offset;
            this.table = new byte[length];
            for (int i = 0; i < length; i++) {
                table[i] = (byte) Math.max(0, Math.min(255, i - offset));
            }
        }

        public int getOffset() {
            return offset;
        }

        public byte[] getTable() {
            return table;
        }
    }
}
