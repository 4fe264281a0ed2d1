/*
 * Dequantizes 8x8 coefficient blocks and writes them as clamped samples into a component buffer at
 * a given pixel row and column. The quantization table comes from the shared encoding state: the
 * first header component whose id matches selects it. Both write methods run the same two-pass
 * integer inverse DCT (columns into the caller's workspace, then rows into a fresh 64-entry
 * array). They differ only in the extra precision kept between passes, the range-table offset and
 * mask, and how a clamped value becomes a byte. Block rows that would fall outside the output
 * buffer are skipped.
 */
package com.aspose.python.pdf.internal.imaging.internal.idct;

import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncodingState;

/**
 * Dequantizes a block of DCT coefficients and turns it into samples with the accurate integer
 * inverse DCT (the Loeffler-Ligtenberg-Moschytz factorisation with 13-bit constants), clamping
 * the samples through a range-limit table.
 */
public class BlockDecoder {
    private static final int CONST_BITS = 13;
    private static final int FIX_0_298631336 = 2446;
    private static final int FIX_0_390180644 = 3196;
    private static final int FIX_0_541196100 = 4433;
    private static final int FIX_0_765366865 = 6270;
    private static final int FIX_0_899976223 = 7373;
    private static final int FIX_1_175875602 = 9633;
    private static final int FIX_1_501321110 = 12299;
    private static final int FIX_1_847759065 = 15137;
    private static final int FIX_1_961570560 = 16069;
    private static final int FIX_2_053119869 = 16819;
    private static final int FIX_2_562915447 = 20995;
    private static final int FIX_3_072711026 = 25172;

    private final EncodingState state;

    public BlockDecoder(EncodingState state) {
        // The state is kept by reference and read on every call, so the header and tables it holds
        // at call time are the ones used.
        this.state = state;
    }

    /**
     * Writes the 8x8 samples of an 8-bit block at the given pixel row and column of a component
     * buffer with the given stride. The range table maps offset + 128 + (value &amp; 1023) to the
     * clamped sample.
     */
    public void writeBlock8(short[] block, int componentId, byte[] output, int row, int column, int stride,
            byte[] range, int rangeOffset, int[] workspace) {
        int[] samples = new int[64];
        inverseDct(block, getQuantizationTable(componentId), workspace, samples, 2);
        // Samples are centred on 0, and masking folds negative values into the top of the table
        // window; for example, a sample of -3 gives -3 & 1023 = 1021.
        int base = rangeOffset + 128;
        for (int y = 0; y < 8; y++) {
            int position = (row + y) * stride + column;
            // A row is written whole or not at all; a row that starts before the buffer or ends
            // past it is dropped.
            if (position < 0 || position + 8 > output.length) {
                continue;
            }
            for (int x = 0; x < 8; x++) {
                output[position + x] = range[base + (samples[y * 8 + x] & 1023)];
            }
        }
    }

    /**
     * The 12-bit counterpart of writeBlock8: the range table maps offset + 2048 + (value &amp;
     * 16383), and the component buffer takes the high 8 bits of each sample.
     */
    public void writeBlock12(short[] block, int componentId, byte[] output, int row, int column, int stride,
            short[] range, int rangeOffset, int[] workspace) {
        int[] samples = new int[64];
        inverseDct(block, getQuantizationTable(componentId), workspace, samples, 1);
        int base = rangeOffset + 2048;
        for (int y = 0; y < 8; y++) {
            int position = (row + y) * stride + column;
            if (position < 0 || position + 8 > output.length) {
                continue;
            }
            for (int x = 0; x < 8; x++) {
                // The shift keeps the high 8 bits of the 12-bit sample; for example, 4095 >> 4 =
                // 255.
                output[position + x] = (byte) (range[base + (samples[y * 8 + x] & 16383)] >> 4);
            }
        }
    }

    /**
     * Ids and table indexes are compared as unsigned bytes. The search stops at the first matching
     * component, even when its table is missing.
     */
    private int[] getQuantizationTable(int componentId) {
        for (ComponentInfo component : state.getHeader().getComponents()) {
            if ((component.getComponentId() & 0xff) == componentId) {
                int[] table = state.getQuantizationTables().get(component.getQuantizationTable() & 0xff);
                if (table != null) {
                    return table;
                }
                break;
            }
        }

        // A table of ones is used when no table is found, so the coefficients pass through
        // undequantized.
        int[] unit = new int[64];
        java.util.Arrays.fill(unit, 1);
        return unit;
    }

    /**
     * Columns first into the workspace, scaled up by pass1Bits, then rows into the samples, which
     * are left centred on 0.
     */
    private static void inverseDct(short[] in, int[] q, int[] ws, int[] out, int pass1Bits) {
        for (int c = 0; c < 8; c++) {
            // When a column has no nonzero AC coefficient, every output row of it is the scaled DC
            // term, so the multiplications are skipped. For example, DC 5 with quantizer 16 and
            // pass1Bits 2 gives 80 << 2 = 320 in all eight rows.
            if (in[8 + c] == 0 && in[16 + c] == 0 && in[24 + c] == 0 && in[32 + c] == 0 && in[40 + c] == 0
                    && in[48 + c] == 0 && in[56 + c] == 0) {
                int dc = (in[c] * q[c]) << pass1Bits;
                for (int r = 0; r < 8; r++) {
                    ws[r * 8 + c] = dc;
                }
                continue;
            }

            // Even part: inputs 2 and 6 go through a rotation, and inputs 0 and 4 give a sum and a
            // difference lifted to the same constant scale.
            long z2 = (long) in[16 + c] * q[16 + c];
            long z3 = (long) in[48 + c] * q[48 + c];
            long z1 = (z2 + z3) * FIX_0_541196100;
            long tmp2 = z1 - z3 * FIX_1_847759065;
            long tmp3 = z1 + z2 * FIX_0_765366865;
            z2 = (long) in[c] * q[c];
            z3 = (long) in[32 + c] * q[32 + c];
            long tmp0 = (z2 + z3) << CONST_BITS;
            long tmp1 = (z2 - z3) << CONST_BITS;
            long tmp10 = tmp0 + tmp3;
            long tmp13 = tmp0 - tmp3;
            long tmp11 = tmp1 + tmp2;
            long tmp12 = tmp1 - tmp2;

            long[] odd = odd((long) in[56 + c] * q[56 + c], (long) in[40 + c] * q[40 + c],
                    (long) in[24 + c] * q[24 + c], (long) in[8 + c] * q[8 + c]);
            // The constant scale is removed, but pass1Bits extra bits are kept in the workspace
            // for the row pass.
            int shift = CONST_BITS - pass1Bits;
            ws[c] = descale(tmp10 + odd[3], shift);
            ws[56 + c] = descale(tmp10 - odd[3], shift);
            ws[8 + c] = descale(tmp11 + odd[2], shift);
            ws[48 + c] = descale(tmp11 - odd[2], shift);
            ws[16 + c] = descale(tmp12 + odd[1], shift);
            ws[40 + c] = descale(tmp12 - odd[1], shift);
            ws[24 + c] = descale(tmp13 + odd[0], shift);
            ws[32 + c] = descale(tmp13 - odd[0], shift);
        }

        // The row pass drops the constant scale, the pass-1 bits and 3 more bits, the division by
        // 8 of the 2-D transform. Continuing the DC example, 320 << 13 descaled by 18 rounds to
        // 10, which is 80 / 8.
        int shift = CONST_BITS + pass1Bits + 3;
        for (int r = 0; r < 64; r += 8) {
            long z2 = ws[r + 2];
            long z3 = ws[r + 6];
            long z1 = (z2 + z3) * FIX_0_541196100;
            long tmp2 = z1 - z3 * FIX_1_847759065;
            long tmp3 = z1 + z2 * FIX_0_765366865;
            long tmp0 = ((long) ws[r] + ws[r + 4]) << CONST_BITS;
            long tmp1 = ((long) ws[r] - ws[r + 4]) << CONST_BITS;
            long tmp10 = tmp0 + tmp3;
            long tmp13 = tmp0 - tmp3;
            long tmp11 = tmp1 + tmp2;
            long tmp12 = tmp1 - tmp2;

            long[] odd = odd(ws[r + 7], ws[r + 5], ws[r + 3], ws[r + 1]);
            out[r] = descale(tmp10 + odd[3], shift);
            out[r + 7] = descale(tmp10 - odd[3], shift);
            out[r + 1] = descale(tmp11 + odd[2], shift);
            out[r + 6] = descale(tmp11 - odd[2], shift);
            out[r + 2] = descale(tmp12 + odd[1], shift);
            out[r + 5] = descale(tmp12 - odd[1], shift);
            out[r + 3] = descale(tmp13 + odd[0], shift);
            out[r + 4] = descale(tmp13 - odd[0], shift);
        }
    }

    /**
     * The odd part of the 8-point inverse DCT from the inputs at positions 7, 5, 3 and 1.
     */
    private static long[] odd(long tmp0, long tmp1, long tmp2, long tmp3) {
        long z1 = tmp0 + tmp3;
        long z2 = tmp1 + tmp2;
        long z3 = tmp0 + tmp2;
        long z4 = tmp1 + tmp3;
        long z5 = (z3 + z4) * FIX_1_175875602;
        tmp0 *= FIX_0_298631336;
        tmp1 *= FIX_2_053119869;
        tmp2 *= FIX_3_072711026;
        tmp3 *= FIX_1_501321110;
        z1 *= -FIX_0_899976223;
        z2 *= -FIX_2_562915447;
        z3 = z3 * -FIX_1_961570560 + z5;
        z4 = z4 * -FIX_0_390180644 + z5;
        return new long[] { tmp0 + z1 + z3, tmp1 + z2 + z4, tmp2 + z2 + z3, tmp3 + z1 + z4 };
    }

    private static int descale(long value, int shift) {
        // Rounds half up before the arithmetic shift; for example, 5 with a shift of 1 gives 3 and
        // -5 gives -2. The shift must be at least 1.
        return (int) ((value + (1L << (shift - 1))) >> shift);
    }
}
