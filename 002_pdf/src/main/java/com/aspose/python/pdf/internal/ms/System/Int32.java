package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.formatting.UInt64Parser;

import java.math.BigInteger;

/**
 * The 32-bit integer type: its range and parsing.
 */
public final class Int32 {
    public static final int MaxValue = Integer.MAX_VALUE;
    public static final int MinValue = Integer.MIN_VALUE;

    private Int32() {
    }

    /**
     * Parses value (white space and a leading sign allowed) into result[0]; text that is not an
     * integer or is out of range leaves 0 there and returns false.
     */
    public static boolean tryParse(String value, int[] result) {
        try {
            result[0] = UInt64Parser.parseInRange(value, UInt64Parser.DEFAULT_STYLES, null,
                    BigInteger.valueOf(Integer.MIN_VALUE), BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }
}
