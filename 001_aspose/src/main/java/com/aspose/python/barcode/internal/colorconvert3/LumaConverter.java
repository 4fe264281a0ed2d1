package com.aspose.python.barcode.internal.colorconvert3;

import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * This converter converts color data into gray (Luma) data {@link ColorModel2#getGrayscale()}
 * <br>
 * It can work both with explicit RGB inbound data or with signed RGBA 32 bit ({@code int} type) input stored at {@code
 * int[]},
 * <br>
 * In the latter case fourth channel of signed RGBA would be ignored.
 * <br>
 *
 */
public class LumaConverter extends ColorConverter {
    /**
     * The table holds eight 256-entry slices, one per coefficient, each indexed by a channel value
     * 0..255. Offsets must stay multiples of 256 below TABLE_SIZE.
     */
    private static final int RED_OFFSET = 0;
    private static final int CR_RED_OFFSET = 1280;
    private static final int GREEN_OFFSET = 256;
    private static final int CR_GREEN_OFFSET = 1536;
    private static final int BLUE_OFFSET = 512;
    private static final int CR_BLUE_OFFSET = 1792;
    private static final int CB_RED_OFFSET = 768;
    private static final int CB_GREEN_OFFSET = 1024;
    private static final int TABLE_SIZE = 2048;
    /**
     * Coefficients are scaled by 2^16. For example, 0.299 * 65536 = 19595.26 becomes 19595.
     */
    private static final int SHIFT_BITS = 16;
    /**
     * 2 << 22 = 8388608 = 128 << 16, the +128 chroma offset in fixed point.
     */
    private static final int ROUNDING_BIAS = 2 << 22;
    /**
     * 32768 is one half in fixed point. It makes the final >> 16 round to nearest instead of
     * truncating.
     */
    private static final int HALF_BIAS = 1 << 15;

    /**
     * Stores coefficients multiplied by 2 ^ SHIFT_BITS
     *
     */
    private static final int[] coefficientTable = new int[TABLE_SIZE];

    static {
        int i;
        for (i = 0; i <= 0xff; i++) {
            coefficientTable[i + RED_OFFSET] = toFixedPoint(0.299) * i;
            coefficientTable[i + GREEN_OFFSET] = toFixedPoint(0.587) * i;
            // Only the blue slice carries HALF_BIAS, so the R + G + B sum includes exactly one
            // rounding term.
            coefficientTable[i + BLUE_OFFSET] = toFixedPoint(0.114) * i + HALF_BIAS;
            coefficientTable[i + CB_RED_OFFSET] = -toFixedPoint(0.16874) * i;
            coefficientTable[i + CB_GREEN_OFFSET] = -toFixedPoint(0.33126) * i;
            coefficientTable[i + CR_RED_OFFSET] = toFixedPoint(0.5) * i + ROUNDING_BIAS + HALF_BIAS - 1;
            coefficientTable[i + CR_GREEN_OFFSET] = -toFixedPoint(0.41869) * i;
            coefficientTable[i + CR_BLUE_OFFSET] = -toFixedPoint(0.08131) * i;
        }
    }

    private static int toFixedPoint(double x) {
        // Adding 0.5 rounds positive inputs to the nearest integer.
        return NumberUtil.toInt((x) * (1 << SHIFT_BITS) + 0.5, 14);
    }

    /**
     * Creates a converter that sends its output to the given {@link Renderer}.
     *
     * @param output the next step in the pipeline.
     */
    public LumaConverter(Renderer output) {
        this.output = output;

        this.transform = ColorModel2.getGrayscale();
    }

    @Override
    protected void convertInto(byte[] input, byte[] output) {
        int position = 0;

        int r;
        int g;
        int b;

        int[] comc = coefficientTable;
        // Reads 3 bytes per pixel and writes 1 luma byte per pixel.
        for (int i = 0; i < input.length; i += 3) {
            r = input[i];
            g = input[i + 1];
            b = input[i + 2];

            // The three coefficients sum to about 65536, so white (255, 255, 255) gives 255 and
            // black gives 0.
            output[position++] = (byte) ((comc[(r & 0xff) + RED_OFFSET]
                    + comc[(g & 0xff) + GREEN_OFFSET]
                    + comc[(b & 0xff) + BLUE_OFFSET]) >> SHIFT_BITS);
        }
    }

    @Override
    protected byte[] convertToBytes(int[] data) {
        byte[] result = new byte[data.length];

        int c;
        int r;
        int g;
        int b;
        int current = 0;
        int[] comc = coefficientTable;

        for (int i = 0; i < data.length; i++) {
            c = data[i];
            // Bits 31..24 (alpha) are ignored.
            r = (byte) ((c >> 16) & 0xff);
            g = (byte) ((c >> 8) & 0xff);
            b = (byte) (c & 0xff);

            result[current++] = (byte) ((comc[(r & 0xff) + RED_OFFSET]
                    + comc[(g & 0xff) + GREEN_OFFSET]
                    + comc[(b & 0xff) + BLUE_OFFSET]) >> SHIFT_BITS);
        }

        return result;
    }
}
