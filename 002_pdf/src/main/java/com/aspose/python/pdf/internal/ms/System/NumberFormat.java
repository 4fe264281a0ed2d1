package com.aspose.python.pdf.internal.ms.System;

/** Whole numbers as invariant text: plain, or padded with zeros to the width of a "000..." pattern. */
public final class NumberFormat {
    private NumberFormat() {
    }

    public static String toString(long value) {
        return Long.toString(value);
    }

    public static String format(long value, String pattern) {
        String digits = Long.toString(value);
        StringBuilder text = new StringBuilder();
        if (value < 0) {
            text.append('-');
            digits = digits.substring(1);
        }
        for (int i = digits.length(); i < pattern.length(); i++) {
            text.append('0');
        }
        return text.append(digits).toString();
    }
}
