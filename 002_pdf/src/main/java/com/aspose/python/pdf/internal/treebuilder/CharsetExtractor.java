package com.aspose.python.pdf.internal.treebuilder;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

/**
 * Extracts the character encoding that a content type names ("text/html; charset=utf-8"), as
 * HTML extracts it from a meta element's content or from a Content-Type header.
 */
public final class CharsetExtractor {
    private CharsetExtractor() {
    }

    /**
     * The encoding of the first "charset" followed by "=" (spaces allowed around it), its label
     * quoted or ending at a space or ';'. Null when there is none, its quote is not closed, or the
     * label names no supported encoding.
     */
    public static CodePageEncoding extract(String value) {
        if (value == null)
            return null;
        String lower = value.toLowerCase(java.util.Locale.ROOT);
        int position = 0;
        while (true) {
            int found = lower.indexOf("charset", position);
            if (found < 0)
                return null;
            position = skipSpaces(value, found + 7);
            if (position < value.length() && value.charAt(position) == '=')
                break;
        }
        position = skipSpaces(value, position + 1);
        if (position >= value.length())
            return null;
        char first = value.charAt(position);
        String label;
        if (first == '"' || first == '\'') {
            int end = value.indexOf(first, position + 1);
            if (end < 0)
                return null;
            label = value.substring(position + 1, end);
        } else {
            int end = position;
            while (end < value.length() && value.charAt(end) != ';' && !isSpace(value.charAt(end)))
                end++;
            label = value.substring(position, end);
        }
        try {
            return CodePageEncoding.getEncodingByName(label.trim());
        } catch (ArgumentException2 e) {
            return null;
        }
    }

    private static int skipSpaces(String value, int position) {
        while (position < value.length() && isSpace(value.charAt(position)))
            position++;
        return position;
    }

    private static boolean isSpace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r';
    }
}
