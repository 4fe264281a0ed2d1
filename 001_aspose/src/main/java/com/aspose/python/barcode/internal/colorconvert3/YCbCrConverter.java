/*
 * Turns RGB pixels into three bytes per pixel, Y, Cb and Cr, using 16-bit fixed-point integer
 * arithmetic. A shared lookup table, built once when the class loads, holds each weight already
 * multiplied by every component value 0..255. Each output channel is then three table lookups, a
 * sum and a right shift by SHIFT_BITS. Byte triples come in through convertInto and int pixels,
 * with alpha ignored, through convertToBytes.
 */
package com.aspose.python.barcode.internal.colorconvert3;

import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.jpeg2.StreamFormatException;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Converts signed RGBA 32 bit ({@code int} array) or RGB ({@code byte} array) into YCbCr raw of same depth.
 *
 */
@SuppressWarnings("Duplicates")
public class YCbCrConverter extends ColorConverter {
    /**
     * The table is split into 256-entry blocks, one per weight; a lookup index is the component
     * value plus its block's offset.
     */
    private static final int RED_OFFSET = 0;
    private static final int CR_RED_OFFSET = 1280;
    private static final int GREEN_OFFSET = 256;
    private static final int CR_GREEN_OFFSET = 1536;
    private static final int BLUE_OFFSET = 512;
    private static final int CR_BLUE_OFFSET = 1792;
    private static final int CB_RED_OFFSET = 768;
    private static final int CB_GREEN_OFFSET = 1024;
    private static final int CB_BLUE_OFFSET = 1280;
    private static final int TABLE_SIZE = 2048;
    private static final int SHIFT_BITS = 16;
    /**
     * 2 << 22 equals 128 << 16, the chroma offset 128 in this fixed-point scale.
     */
    private static final int ROUNDING_BIAS = 2 << 22;
    /**
     * Half a unit in the fixed-point scale (0.5 * 65536). Adding it before the shift turns
     * truncation into rounding to nearest.
     */
    private static final int HALF_BIAS = 1 << 15;

    /**
     * Static and shared by every instance; it is only read after it is built.
     */
    protected static final int[] coefficientTable = buildCoefficientTable();

    private static int[] buildCoefficientTable() {
        final int[] resultTable = new int[TABLE_SIZE];
        int i;
        for (i = 0; i <= 0xff; i++) {
            resultTable[i + RED_OFFSET] = toFixedPoint(0.299) * i;
            resultTable[i + GREEN_OFFSET] = toFixedPoint(0.587) * i;
            // The rounding half-unit is folded into the blue entry, so each Y sum receives it
            // exactly once.
            resultTable[i + BLUE_OFFSET] = toFixedPoint(0.114) * i + HALF_BIAS;
            resultTable[i + CB_RED_OFFSET] = -toFixedPoint(0.16874) * i;
            resultTable[i + CB_GREEN_OFFSET] = -toFixedPoint(0.33126) * i;
            // The red Cr entry carries the 128 offset and the rounding term. Example: r = 255, g =
            // b = 0 gives about 127.5 * 65536 + 128 * 65536 + 32767, which shifts down to 255.
            resultTable[i + CR_RED_OFFSET] = toFixedPoint(0.5) * i + ROUNDING_BIAS + HALF_BIAS - 1;
            resultTable[i + CR_GREEN_OFFSET] = -toFixedPoint(0.41869) * i;
            resultTable[i + CR_BLUE_OFFSET] = -toFixedPoint(0.08131) * i;
        }

        return resultTable;
    }

    /**
     * Scales a weight by 2^16 and adds 0.5 before conversion to int; 0.299 becomes about 19595.
     */
    private static int toFixedPoint(double x) {
        return NumberUtil.toInt((x) * (1 << SHIFT_BITS) + 0.5, 14);
    }

    public YCbCrConverter(Renderer output) {
        this.output = output;
        this.transform = ColorModel2.getYCbCr();
    }

    @Override
    protected void convertInto(byte[] input, byte[] output) {
        // Each 3-byte RGB triple becomes one 3-byte YCbCr triple, so the two arrays must be the
        // same length.
        if (input.length != output.length) {
            throw new StreamFormatException("Cannot convert colors.");
        }

        int position = 0;

        int r;
        int g;
        int b;
        for (int i = 0; i < input.length; i += 3) {
            // Masking turns each signed byte into a 0..255 table index.
            r = input[i]  & 0xff;
            g = input[i + 1]  & 0xff;
            b = input[i + 2]  & 0xff;

            // For white (255, 255, 255) the weights add up to about 65536 * 255, plus the
            // half-unit, giving Y = 255. The byte cast keeps the low 8 bits, so 255 is stored as
            // -1.
            output[position++] = (byte) ((coefficientTable[r + RED_OFFSET]
                                    + coefficientTable[g + GREEN_OFFSET]
                                    + coefficientTable[b + BLUE_OFFSET]) >> SHIFT_BITS);
            output[position++] = (byte) ((coefficientTable[r + CB_RED_OFFSET]
                                    + coefficientTable[g + CB_GREEN_OFFSET]
                                    + coefficientTable[b + CB_BLUE_OFFSET]) >> SHIFT_BITS);
            output[position++] = (byte) ((coefficientTable[r + CR_RED_OFFSET]
                                    + coefficientTable[g + CR_GREEN_OFFSET]
                                    + coefficientTable[b + CR_BLUE_OFFSET]) >> SHIFT_BITS);
        }
    }

    @Override
    protected byte[] convertToBytes(int[] data) {
        byte[] result = new byte[data.length * 3];

        int current = 0;

        int p;
        byte r;
        byte g;
        byte b;
        for (int i = 0; i < data.length; i++) {
            p = data[i];

            // Red, green and blue come from bits 16-23, 8-15 and 0-7; the alpha byte is ignored
            // and the output has 3 bytes per pixel.
            r = (byte) ((p >> 16) & 0xff);
            g = (byte) ((p >> 8) & 0xff);
            b = (byte) (p & 0xff);

            result[current++] = (byte) ((coefficientTable[(r & 0xff) + RED_OFFSET]
                                    + coefficientTable[(g & 0xff) + GREEN_OFFSET]
                                    + coefficientTable[(b & 0xff) + BLUE_OFFSET]) >> SHIFT_BITS);
            result[current++] = (byte) ((coefficientTable[(r & 0xff) + CB_RED_OFFSET]
                                    + coefficientTable[(g & 0xff) + CB_GREEN_OFFSET]
                                    + coefficientTable[(b & 0xff) + CB_BLUE_OFFSET]) >> SHIFT_BITS);
            result[current++] = (byte) ((coefficientTable[(r & 0xff) + CR_RED_OFFSET]
                                    + coefficientTable[(g & 0xff) + CR_GREEN_OFFSET]
                                    + coefficientTable[(b & 0xff) + CR_BLUE_OFFSET]) >> SHIFT_BITS);
        }

        return result;
    }
}
