package com.aspose.python.pdf.internal.fontnames;

/** What the form of a PDF font name tells. */
public final class FontNameUtils {
    private FontNameUtils() {
    }

    /** Whether the name carries a subset tag: six capital letters and '+' before the font's own name (ABCDEF+Arial). */
    public static boolean isSubsetName(String name) {
        if (name == null || name.length() < 8 || name.charAt(6) != '+') {
            return false;
        }
        for (int i = 0; i < 6; i++) {
            if (name.charAt(i) < 'A' || name.charAt(i) > 'Z') {
                return false;
            }
        }
        return true;
    }
}
