package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.FormatException;

/**
 * Booleans as text: "True" and "False".
 */
public final class BooleanHasher {
    private BooleanHasher() {
    }

    /**
     * "True" or "False" in any case, with white space around; anything else throws
     * FormatException.
     */
    public static boolean parse(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        String s = value.trim();
        if (s.equalsIgnoreCase("True")) {
            return true;
        }
        if (s.equalsIgnoreCase("False")) {
            return false;
        }
        throw new FormatException("String was not recognized as a valid Boolean.");
    }

    /**
     * Whether the text reads as a boolean, as parse reads it; null and any other text give false.
     */
    public static boolean matches(String value) {
        if (value == null) {
            return false;
        }
        String s = value.trim();
        return s.equalsIgnoreCase("True") || s.equalsIgnoreCase("False");
    }

    public static String toText(boolean value) {
        return value ? "True" : "False";
    }
}
