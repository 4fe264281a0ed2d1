/*
 * A static helper that cannot be instantiated and turns any object into its text through toString.
 */
package com.aspose.python.pdf.internal.text;

/**
 * Converts values to their text.
 */
public final class StringConverter {
    private StringConverter() {
    }

    public static String convertToString(Object value) {
        // Null stays null instead of becoming the text "null" as String.valueOf would give.
        return value == null ? null : value.toString();
    }
}
