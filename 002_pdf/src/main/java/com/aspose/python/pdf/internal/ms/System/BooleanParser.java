package com.aspose.python.pdf.internal.ms.System;

/**
 * Booleans as .NET writes and reads them: "True" and "False".
 */
public final class BooleanParser {
    private BooleanParser() {
    }

    /**
     * "True" or "False" in any case, with white space around; anything else throws
     * FormatException2.
     */
    public static boolean parse(String value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }
        boolean[] result = new boolean[1];
        if (!tryParse(value, result)) {
            throw new FormatException2("String was not recognized as a valid Boolean.");
        }
        return result[0];
    }

    /**
     * Reads "True" or "False" (any case, white space around) into result[0]; other text, or
     * null, leaves false there and returns false.
     */
    public static boolean tryParse(String value, boolean[] result) {
        result[0] = false;
        if (value == null) {
            return false;
        }
        String s = value.trim();
        if (s.equalsIgnoreCase("True")) {
            result[0] = true;
            return true;
        }
        return s.equalsIgnoreCase("False");
    }

    public static String toString(boolean value) {
        return value ? "True" : "False";
    }

    /**
     * The provider plays no part: a boolean reads the same in every culture.
     */
    public static String toString(boolean value, FormatProvider provider) {
        return toString(value);
    }
}
