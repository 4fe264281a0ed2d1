package com.aspose.python.barcode.internal.faxtables;

import com.aspose.python.barcode.internal.ccitttables.CcittCodeTables;

/**
 * Lookup tables for decoding CCITT T.4/T.6 data. Each table is indexed by the next bits of the
 * data taken first bit lowest (12 bits for white runs, 13 for black runs, 7 for the
 * two-dimensional mode codes) and holds three values per index: the decoding state, the code
 * length in bits and the state's parameter (a run length or a vertical offset). The states are
 * 0 invalid, 1 pass, 2 horizontal, 3 V0, 4 VR, 5 VL, 6 extension, 7/8 white/black terminating,
 * 9/10 white/black makeup, 11 makeup shared by both colors, 12 end of line.
 */
public final class CodeTables {
    private static final int WHITE_BITS = 12;
    private static final int BLACK_BITS = 13;

    private static final int[] WHITE = build(CcittCodeTables.getWhiteRunCodes(), WHITE_BITS, 7, 9);
    private static final int[] BLACK = build(CcittCodeTables.getBlackRunCodes(), BLACK_BITS, 8, 10);

    private CodeTables() {
    }

    public static int[] whiteCodes() {
        return WHITE;
    }

    public static int[] blackCodes() {
        return BLACK;
    }

    public static int[] modes() {
        return CcittCodeTables.getTwoDimensionalCodes();
    }

    /**
     * The run code list holds (code length, code, run length) groups, the code written first bit
     * highest; run -1 is the end of line, -2 a run of zero bits that is no code.
     */
    private static int[] build(int[] codes, int bits, int terminating, int makeup) {
        int size = 1 << bits;
        int[] table = new int[size * 3];
        // Bits that start no code: invalid, consuming the whole lookup so decoding moves on.
        for (int i = 0; i < size; i++) {
            table[i * 3 + 1] = bits;
        }
        for (int k = 0; k + 2 < codes.length; k += 3) {
            int length = codes[k];
            int code = codes[k + 1];
            int run = codes[k + 2];
            int state;
            if (run == -1) {
                state = 12;
            } else if (run < 0) {
                state = 0;
            } else if (run < 64) {
                state = terminating;
            } else if (run < 1792) {
                state = makeup;
            } else {
                state = 11;
            }
            int reversed = 0;
            for (int b = 0; b < length; b++) {
                reversed |= ((code >> (length - 1 - b)) & 1) << b;
            }
            for (int high = 0; high < (1 << (bits - length)); high++) {
                int index = reversed | (high << length);
                table[index * 3] = state;
                table[index * 3 + 1] = length;
                table[index * 3 + 2] = run < 0 ? 0 : run;
            }
        }
        return table;
    }
}
