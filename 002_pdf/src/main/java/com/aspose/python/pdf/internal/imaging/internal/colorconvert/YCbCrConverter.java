/*
 * Converts 3-byte red, green, blue pixels to Y, Cb and Cr bytes using 16-bit fixed-point sums read
 * from one precomputed int array. onInitialized fills that array and has to run before
 * convertLine, which would otherwise read a null table. The array is split into 256-entry blocks,
 * each holding one coefficient times 0..255, with rounding and chroma bias folded into one block
 * per output, so each output byte needs three lookups and a shift.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

/**
 * RGB to YCbCr converter using fixed-point lookup tables.
 */
class YCbCrConverter
        extends ColorConverter {
    /**
     * Every table entry is a coefficient times 65536; sums are shifted right by this amount to
     * return to byte scale.
     */
    private static final int fixedPointShift = 16;
    /**
     * Offsets are block starts in multiples of 256; cbBlueOffset and cbBlueRowOffset are both 1280
     * and select the same block.
     */
    private static final int cbBlueOffset = 5 << 8;
    private static final int crBlueOffset = 7 << 8;
    private static final int yBlueOffset = 2 << 8;
    /**
     * Equals 128 << 16, so after the shift Cb and Cr are centred on 128.
     */
    private static final int chromaBias = 1 << 23;
    private static final int cbGreenOffset = 4 << 8;
    private static final int crRedOffset = 6 << 8;
    private static final int yGreenOffset = 1 << 8;
    /**
     * 32768 is half of one output step, added once per sum so that the shift rounds to nearest.
     */
    private static final int halfRounding = 1 << (fixedPointShift - 1);
    private static final int cbRedOffset = 3 << 8;
    private static final int cbBlueRowOffset = 5 << 8;
    private static final int yRedOffset = 0;
    /**
     * Eight 256-entry blocks, 2048 ints in all.
     */
    private static final int tableLength = 8 << 8;
    private int[] lookupTables;

    @Override
    protected void onInitialized() {
        this.lookupTables = new int[tableLength];

        int index;

        // For gray input the weights cancel exactly: the Y factors 19595, 38470 and 7471 sum to
        // 65536, the Cb factors 11059 and 21709 sum to 32768, as do the Cr factors 27439 and 5329,
        // so a gray pixel keeps its value as Y and gets Cb and Cr of 128.
        for (int i = 0; i <= 0xff; i++) {
            index = i + yRedOffset;
            this.lookupTables[index] = toFixedPoint(0.299) * i;

            index = i + yGreenOffset;
            this.lookupTables[index] = toFixedPoint(0.587) * i;

            index = i + yBlueOffset;
            this.lookupTables[index] =
                    toFixedPoint(0.114) * i + halfRounding;

            index = i + cbRedOffset;
            this.lookupTables[index] =
                    -toFixedPoint(0.16874) * i;

            index = i + cbGreenOffset;
            this.lookupTables[index] =
                    -toFixedPoint(0.33126) * i;

            index = i + cbBlueRowOffset;
            // The extra -1 keeps pure blue at 0xFFFFFF, that is 32768 * 255 + 8388608 + 32767, so
            // Cb shifts to 255 rather than 256, which would wrap to 0 in the byte cast.
            this.lookupTables[index] =
                    toFixedPoint(0.5) * i + chromaBias + halfRounding - 1;

            // Indexed by green when Cr is computed.
            index = i + crRedOffset;
            this.lookupTables[index] =
                    -toFixedPoint(0.41869) * i;

            // Indexed by blue when Cr is computed.
            index = i + crBlueOffset;
            this.lookupTables[index] =
                    -toFixedPoint(0.08131) * i;
        }
    }

    /**
     * Converts row of RGB data.
     *
     * @param source               Source RGB data.
     * @param offset               Source offset.
     * @param y                    Y offset.
     * @param width                Row width.
     * @param height               Row height.
     * @param destination          Destination data.
     * @param destinationOffset    Destination data offset.
     * @param destinationPixelSpan Destination line stride.
     */
    @Override
    protected void convertLine(byte[] source, int offset, int y, int width, int height, byte[] destination, int destinationOffset, int destinationPixelSpan) {
        for (int y2 = 0; y2 < height; y2++) {
            // Source and destination rows are addressed by sourceLineSize and
            // destinationPixelSpan, and each pixel takes three bytes on both sides.
            int index1 = offset + this.sourceLineSize * y2;
            int index2 = y2 * destinationPixelSpan + destinationOffset;
            int index3 = index1;

            for (int x = 0; x < width; x++) {
                int red = source[index3++] & 0xff;
                int green = source[index3++] & 0xff;
                int blue = source[index3++] & 0xff;

                // White 255, 255, 255 sums to 65536 * 255 + 32768, which shifts to 255.
                destination[index2++] = (byte) ((lookupTables[red + yRedOffset] +
                        lookupTables[green + yGreenOffset] +
                        lookupTables[blue + yBlueOffset]
                ) >> fixedPointShift); // Y

                // The smallest possible Cb sum, for red and green 255 with blue 0, is 65535, so
                // the shifted value is never negative.
                destination[index2++] = (byte) ((lookupTables[red + cbRedOffset] +
                        lookupTables[green + cbGreenOffset] +
                        lookupTables[blue + cbBlueRowOffset]
                ) >> fixedPointShift);  // Cb

                // Pure red sums to 0xFFFFFF here, so Cr reaches 255 without wrapping.
                destination[index2++] = (byte) ((lookupTables[red + cbBlueRowOffset] + // Cr red coefficient equals the Cb blue one (0.5)
                        lookupTables[green + crRedOffset] +
                        lookupTables[blue + crBlueOffset]) >> fixedPointShift); // Cr
            }
        }
    }

    private static int toFixedPoint(double val) {
        // Rounds to the nearest 1/65536: 0.299 gives 19595.26 plus 0.5, truncated to 19595.
        return (int) (val * (1 << fixedPointShift) + 0.5);
    }

}
