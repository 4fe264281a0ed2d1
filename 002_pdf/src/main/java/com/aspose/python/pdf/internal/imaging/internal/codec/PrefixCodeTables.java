package com.aspose.python.pdf.internal.imaging.internal.codec;

/**
 * The prefix codes of the values below 512 in the lossless WebP coding of distances and lengths:
 * codeTable[v] = {code, extra bit count} and extraBitsTable[v] = the extra bits' value. Values 1
 * and 2 have codes 0 and 1 without extra bits; from 3 on, with d = v - 1 and h its highest set
 * bit, the code is 2h plus the bit below h, followed by h - 1 extra bits holding the rest of d
 * (the rule PrefixCodeUtils applies to larger values). Entry 0 is not a valid value and is 0.
 */
public final class PrefixCodeTables {
    public static final byte[][] codeTable = new byte[512][];
    public static final byte[] extraBitsTable = new byte[512];

    static {
        codeTable[0] = new byte[]{0, 0};
        for (int value = 1; value < 512; value++) {
            int d = value - 1;
            if (d < 2) {
                codeTable[value] = new byte[]{(byte) d, 0};
                continue;
            }
            int highest = 31 - Integer.numberOfLeadingZeros(d);
            int extraBits = highest - 1;
            codeTable[value] = new byte[]{(byte) (2 * highest + ((d >> (highest - 1)) & 1)), (byte) extraBits};
            extraBitsTable[value] = (byte) (d & ((1 << extraBits) - 1));
        }
    }

    private PrefixCodeTables() {
    }
}
