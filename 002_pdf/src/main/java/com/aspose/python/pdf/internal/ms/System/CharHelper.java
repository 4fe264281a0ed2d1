package com.aspose.python.pdf.internal.ms.System;

/**
 * Character classification by the .NET rules.
 */
public final class CharHelper {
    private CharHelper() {
    }

    /**
     * White space as .NET defines it: the Unicode space separators, line and paragraph
     * separators, tab, line feed, vertical tab, form feed, carriage return, U+0085 and U+00A0.
     */
    public static boolean isWhitespace(char c) {
        if (c == ' ' || (c >= '\t' && c <= '\r') || c == '\u0085' || c == '\u00a0') {
            return true;
        }
        int type = Character.getType(c);
        return type == Character.SPACE_SEPARATOR || type == Character.LINE_SEPARATOR
                || type == Character.PARAGRAPH_SEPARATOR;
    }
}
