package com.aspose.python.pdf.internal.mmr;

import com.aspose.python.barcode.internal.ccitttables.CcittCodeTables;

/**
 * The code tables of MMR (ITU-T T.6, with the code words of T.4) as lookup tables: a table read
 * with codes aligned to N bits holds, at index (aligned code - offset), the pair (code length,
 * value) of the code word that starts with those bits, or (0, 0). A code of length L fills the
 * 2^(N-L) entries that start with it.
 * <ul>
 * <li>MODE_CODES: the 2D coding modes, 7-bit aligned; values 0 pass, 1 horizontal, 2 V0, 3 VR1,
 * 4 VL1, 5 VR2, 6 VL2, 7 VR3, 8 VL3.</li>
 * <li>WHITE_CODES_SHORT: white run codes of up to 9 bits, 9-bit aligned; WHITE_CODES_LONG: the
 * 11 and 12 bit codes (the extended make-up codes), 12-bit aligned, below 32.</li>
 * <li>BLACK_CODES_SHORT: black codes of up to 6 bits, 6-bit aligned; BLACK_CODES_MEDIUM: codes
 * of 7 to 12 bits whose 12-bit alignment lies from 64 to 319, offset 64; BLACK_CODES_LONG: the
 * codes that start with six zeros, 13-bit aligned, below 128.</li>
 * </ul>
 * Run values are lengths in pixels; values of 64 and more are make-up codes. The run codes come
 * from CcittCodeTables, the mode codes are listed here.
 */
public final class MmrCodeTables {
    private MmrCodeTables() {
    }

    /** Code, length, value triples of the 2D modes (T.4 table 4). */
    private static final int[] MODES = {
            0x1, 4, 0, 0x1, 3, 1, 0x1, 1, 2, 0x3, 3, 3, 0x2, 3, 4, 0x3, 6, 5, 0x2, 6, 6, 0x3, 7, 7, 0x2, 7, 8};

    /** The run codes as code, length, value triples (CcittCodeTables keeps length, code, value). */
    private static final int[] WHITE = fromCcitt(CcittCodeTables.whiteRunCodes);
    private static final int[] BLACK = fromCcitt(CcittCodeTables.blackRunCodes);

    public static final short[] MODE_CODES = build(7, 0, 7, 1, 7, MODES);
    public static final short[] WHITE_CODES_SHORT = build(9, 0, 9, 1, 9, WHITE);
    public static final short[] WHITE_CODES_LONG = build(12, 0, 5, 10, 12, WHITE);
    public static final short[] BLACK_CODES_SHORT = build(6, 0, 6, 2, 6, BLACK);
    public static final short[] BLACK_CODES_MEDIUM = build(12, 0x40, 8, 7, 12, BLACK);
    public static final short[] BLACK_CODES_LONG = build(13, 0, 7, 10, 13, BLACK);

    /**
     * The terminating, make-up and extended make-up codes of a color; the end-of-line and invalid
     * code marks (negative values) are left out, so such codes match nothing.
     */
    private static int[] fromCcitt(int[] lengthCodeValue) {
        int[] result = new int[lengthCodeValue.length];
        int n = 0;
        for (int i = 0; i + 2 < lengthCodeValue.length; i += 3) {
            if (lengthCodeValue[i + 2] < 0) {
                continue;
            }
            result[n++] = lengthCodeValue[i + 1];
            result[n++] = lengthCodeValue[i];
            result[n++] = lengthCodeValue[i + 2];
        }
        return java.util.Arrays.copyOf(result, n);
    }

    /**
     * The lookup table of the codes of minLength to maxLength bits, aligned to alignBits, whose
     * aligned value minus offset fits in indexBits bits.
     */
    private static short[] build(int alignBits, int offset, int indexBits, int minLength, int maxLength,
            int[]... lists) {
        short[] table = new short[2 << indexBits];
        for (int[] list : lists) {
            for (int i = 0; i < list.length; i += 3) {
                int code = list[i], length = list[i + 1], value = list[i + 2];
                if (length < minLength || length > maxLength || length > alignBits) {
                    continue;
                }
                int first = (code << (alignBits - length)) - offset;
                int count = 1 << (alignBits - length);
                if (first < 0 || first + count > 1 << indexBits) {
                    continue;
                }
                for (int k = first; k < first + count; k++) {
                    table[2 * k] = (short) length;
                    table[2 * k + 1] = (short) value;
                }
            }
        }
        return table;
    }
}
