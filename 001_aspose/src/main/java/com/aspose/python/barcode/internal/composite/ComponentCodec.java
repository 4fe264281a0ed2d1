package com.aspose.python.barcode.internal.composite;

import java.math.BigInteger;

/**
 * The base 928 compaction of a CC-A component (ISO/IEC 24723).
 */
public final class ComponentCodec {

    private static final BigInteger BASE = BigInteger.valueOf(928);

    private ComponentCodec() {
    }

    /**
     * Turns a string of '0' and '1' into codewords: each group of 69 bits, most significant first,
     * is written as seven base 928 digits, a last shorter group as the fewest digits that hold it
     * (9 bits in one, 19 in two, 29 in three ...).
     */
    public static int[] decodeCodewords(String bits) {
        int[] codewords = new int[ComponentDescriptor.codewordsOf(bits.length())];
        int index = 0;
        for (int start = 0; start < bits.length(); start += ComponentDescriptor.GROUP_BITS) {
            String group = bits.substring(start, Math.min(bits.length(), start + ComponentDescriptor.GROUP_BITS));
            BigInteger value = new BigInteger(group, 2);
            int count = ComponentDescriptor.codewordsOf(group.length());
            for (int i = count - 1; i >= 0; i--) {
                BigInteger[] qr = value.divideAndRemainder(BASE);
                codewords[index + i] = qr[1].intValue();
                value = qr[0];
            }
            index += count;
        }
        return codewords;
    }
}
