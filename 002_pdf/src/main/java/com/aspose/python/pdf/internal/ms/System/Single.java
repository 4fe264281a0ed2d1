package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.formatting.NumberFormatter;

/**
 * Single-precision numbers as .NET's Single: parsing and formatting with the provider's
 * separators and signs (a null provider means the current culture).
 */
public final class Single {
    private Single() {
    }

    /**
     * Parses with the styles Float and AllowThousands; a finite value beyond the float range
     * throws OverflowException.
     */
    public static float parse(String value, FormatProvider provider) {
        double d = Double.parse(value, provider);
        float f = (float) d;
        if (Float.isInfinite(f) && !java.lang.Double.isInfinite(d)) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException(
                    "Value was either too large or too small for a Single.");
        }
        return f;
    }

    /**
     * The shortest text that reads back as the same float, in the current culture.
     */
    public static String toString(float value) {
        return NumberFormatter.format(Float.valueOf(value), null, null);
    }

    /**
     * .NET equality: NaN equals NaN, and 0 equals -0.
     */
    public static boolean areEqual(float a, float b) {
        return a == b || (a != a && b != b);
    }
}
