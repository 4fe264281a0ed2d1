package com.aspose.python.pdf.internal.ms.System;

/**
 * Single-precision numbers as text.
 */
public final class FloatFormatter {
    private FloatFormatter() {
    }

    /**
     * The shortest invariant text that reads back as the same float ("R"): 0.1f gives "0.1",
     * 1e10f gives "1E+10".
     */
    public static String formatFloat(float value) {
        return StringHelper.formatNumber(value, "R");
    }
}
