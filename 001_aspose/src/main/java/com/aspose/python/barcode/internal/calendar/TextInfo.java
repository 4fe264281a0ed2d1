/*
 * Maps case for one Locale; the string forms delegate to String, and the char forms keep the input
 * char when the mapping does not yield exactly one char.
 */
package com.aspose.python.barcode.internal.calendar;

import java.util.Locale;

/**
 * Case mapping for one culture, the .NET TextInfo.
 */
public final class TextInfo {
    private final Locale locale;

    TextInfo(Locale locale) {
        this.locale = locale;
    }

    public char toUpper(char c) {
        String s = String.valueOf(c).toUpperCase(locale);
        // 'ß' upper-cases to "SS", which is two chars, so toUpper returns 'ß' unchanged.
        return s.length() == 1 ? s.charAt(0) : c;
    }

    public char toLower(char c) {
        String s = String.valueOf(c).toLowerCase(locale);
        return s.length() == 1 ? s.charAt(0) : c;
    }

    public String toUpper(String s) {
        return s.toUpperCase(locale);
    }

    public String toLower(String s) {
        return s.toLowerCase(locale);
    }
}
