/*
 * Static helpers for the lossless encoder: mapping values to prefix codes with extra bits,
 * subtracting ARGB pixels channel by channel, and computing subsampled sizes. Values below 512 are
 * looked up in precomputed tables, and larger values are computed from the position of their two
 * highest set bits.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import com.aspose.python.pdf.internal.imaging.internal.arrays3.ArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.codec.PrefixCodeTables;

public final class PrefixCodeUtils {
    private static final int PREFIX_TABLE_SIZE = 1 << 9;

    private PrefixCodeUtils() {
    }

    /**
     * Each table row holds the prefix code in byte 0 and its extra-bit count in byte 1.
     */
    static PrefixCodeEntry getPrefixCodeEntry(int value) {
        byte[] tmp_prefix_encode_code = PrefixCodeTables.codeTable[value];
        return new PrefixCodeEntry(tmp_prefix_encode_code[0], tmp_prefix_encode_code[1]);
    }

    static void prefixEncodeWithBits(int value, int[] code, int[] nbits, int[] extraBits) {
        if (value < PREFIX_TABLE_SIZE) {
            PrefixCodeEntry tmp_prefix_encode_code = getPrefixCodeEntry(value);
            code[0] = tmp_prefix_encode_code.code & 0xFF;
            nbits[0] = tmp_prefix_encode_code.bits & 0xFF;
            extraBits[0] = PrefixCodeTables.extraBitsTable[value] & 0xFF;
        } else {
            prefixEncodeLargeWithBits(value, code, nbits, extraBits);
        }
    }

    static void prefixEncode(int value, int[] code, int[] nbits) {
        if (value < PREFIX_TABLE_SIZE) {
            PrefixCodeEntry tmp_prefix_encode_code = getPrefixCodeEntry(value);
            code[0] = tmp_prefix_encode_code.code & 0xFF;
            nbits[0] = tmp_prefix_encode_code.bits & 0xFF;
        } else {
            prefixEncodeLarge(value, code, nbits);
        }
    }

    static void prefixEncodeLarge(int value, int[] code, int[] nbits) {
        // The value is decremented before taking floor log2. For 1000: 999 has log 9 and a
        // second-highest bit of 1, so nbits is 8, the code is 19 and the extra bits are 999 & 255
        // = 231.
        value--;
        int log = ArrayUtils.floorLog2(value);
        int second_highest_bit = (value >> (log - 1)) & 1;
        nbits[0] = log - 1;
        code[0] = 2 * log + second_highest_bit;
    }

    static void prefixEncodeLargeWithBits(int value, int[] code, int[] nbits, int[] extraBits) {
        value--;
        int log = ArrayUtils.floorLog2(value);
        int second_highest_bit = (value >> (log - 1)) & 1;
        nbits[0] = log - 1;
        extraBits[0] = value & ((1 << nbits[0]) - 1);
        code[0] = 2 * log + second_highest_bit;
    }

    static int subPixels(int a, int b) {
        // The added constants act as guard bits that stop borrows from crossing channels. For
        // example, blue 1 minus blue 2 gives 0xff, and the other channels are left unchanged.
        long alpha_and_green = 0x00ff00ffL + (a & 0xff00ff00L) - (b & 0xff00ff00L);
        long red_and_blue = ((0xff00ff00L + (a & 0xff00ff)) & 0xFFFFFFFFL) - (b & 0xff00ff);
        return (int)((alpha_and_green & 0xff00ff00L) | (red_and_blue & 0xff00ffL));
    }

    static int subsampleSize(int size, int sampling_bits) {
        // Rounds size/2^bits up; for example, size 100 with 4 bits gives (100+15)>>4 = 7.
        return (size + (1 << sampling_bits) - 1) >> sampling_bits;
    }
}
