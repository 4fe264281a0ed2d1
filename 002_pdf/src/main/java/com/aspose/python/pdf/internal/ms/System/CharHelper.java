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
    /** The Unicode code point of a character outside the surrogate range. */
    public static int toCodePoint(char c) {
        return c;
    }

    public static boolean isWhitespace(char c) {
        if (c == ' ' || (c >= '\t' && c <= '\r') || c == '\u0085' || c == '\u00a0') {
            return true;
        }
        int type = Character.getType(c);
        return type == Character.SPACE_SEPARATOR || type == Character.LINE_SEPARATOR
                || type == Character.PARAGRAPH_SEPARATOR;
    }

    public static boolean isWhiteSpace(char c) {
        return isWhitespace(c);
    }

    public static boolean isDigit(char c) {
        return Character.isDigit(c);
    }

    public static boolean isLower(char c) {
        return Character.isLowerCase(c);
    }

    public static boolean isUpper(char c) {
        return Character.isUpperCase(c);
    }

    public static char toUpper(char c) {
        return Character.toUpperCase(c);
    }

    public static char toUpperCase(char c) {
        return Character.toUpperCase(c);
    }

    public static char toLower(char c) {
        return Character.toLowerCase(c);
    }

    public static String charToString(char c) {
        return String.valueOf(c);
    }

    public static String toCharString(char c) {
        return String.valueOf(c);
    }

    public static String toString(char c) {
        return String.valueOf(c);
    }

    public static String toText(char c) {
        return String.valueOf(c);
    }

    public static String toStr(char c) {
        return String.valueOf(c);
    }

    public static boolean isLetter(char c) {
        return Character.isLetter(c);
    }

    public static boolean isLetterOrDigit(char c) {
        return Character.isLetterOrDigit(c);
    }

    /** A word character as the regular expression class \w takes it: a letter, a digit or an underscore. */
    public static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    /** The Unicode separators: space, line and paragraph separators. */
    public static boolean isSeparator(char c) {
        int type = Character.getType(c);
        return type == Character.SPACE_SEPARATOR || type == Character.LINE_SEPARATOR
                || type == Character.PARAGRAPH_SEPARATOR;
    }

    /** Whether the character needs no glyph: a control character or a format character (ZWJ, soft hyphen, BOM...). */
    public static boolean isIgnorable(char c) {
        return Character.isISOControl(c) || Character.getType(c) == Character.FORMAT;
    }

    /** Punctuation as .NET defines it: connector, dash, open, close, initial, final and other punctuation. */
    public static boolean isPunctuation(char c) {
        switch (Character.getType(c)) {
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
                return true;
            default:
                return false;
        }
    }

    public static boolean isHighSurrogate(String s, int index) {
        return Character.isHighSurrogate(s.charAt(index));
    }

    /** Whether the chars at index and index + 1 are a high and a low surrogate. */
    public static boolean isSurrogatePair(String s, int index) {
        return index + 1 < s.length() && Character.isHighSurrogate(s.charAt(index))
                && Character.isLowSurrogate(s.charAt(index + 1));
    }

    /**
     * The code point at index: a surrogate pair gives one code point; a surrogate without its
     * other half throws IllegalArgumentException.
     */
    public static int codePointAt(String s, int index) {
        char c = s.charAt(index);
        if (Character.isHighSurrogate(c)) {
            if (!isSurrogatePair(s, index)) {
                throw new IllegalArgumentException("A high surrogate at " + index + " has no low surrogate after it.");
            }
            return Character.toCodePoint(c, s.charAt(index + 1));
        }
        if (Character.isLowSurrogate(c)) {
            throw new IllegalArgumentException("A low surrogate at " + index + " has no high surrogate before it.");
        }
        return c;
    }

    /**
     * The one-element array holding c (an argument for the char[] overloads, e.g. split).
     */
    public static char[] toCharArray(char c) {
        return new char[] { c };
    }

    /**
     * The .NET hash of a char: its code in both halves of the int.
     */
    public static int hashOf(char c) {
        return c | (c << 16);
    }

    /**
     * The control characters: U+0000-U+001F and U+007F-U+009F.
     */
    public static boolean isControl(char c) {
        return Character.getType(c) == Character.CONTROL;
    }

    public static boolean isControlChar(char c) {
        return isControl(c);
    }

    /**
     * The .NET UnicodeCategory number of c: 0 upper-case letter ... 16 surrogate ... 29 not
     * assigned.
     */
    public static int getUnicodeCategory(char c) {
        switch (Character.getType(c)) {
            case Character.UPPERCASE_LETTER: return 0;
            case Character.LOWERCASE_LETTER: return 1;
            case Character.TITLECASE_LETTER: return 2;
            case Character.MODIFIER_LETTER: return 3;
            case Character.OTHER_LETTER: return 4;
            case Character.NON_SPACING_MARK: return 5;
            case Character.COMBINING_SPACING_MARK: return 6;
            case Character.ENCLOSING_MARK: return 7;
            case Character.DECIMAL_DIGIT_NUMBER: return 8;
            case Character.LETTER_NUMBER: return 9;
            case Character.OTHER_NUMBER: return 10;
            case Character.SPACE_SEPARATOR: return 11;
            case Character.LINE_SEPARATOR: return 12;
            case Character.PARAGRAPH_SEPARATOR: return 13;
            case Character.CONTROL: return 14;
            case Character.FORMAT: return 15;
            case Character.SURROGATE: return 16;
            case Character.PRIVATE_USE: return 17;
            case Character.CONNECTOR_PUNCTUATION: return 18;
            case Character.DASH_PUNCTUATION: return 19;
            case Character.START_PUNCTUATION: return 20;
            case Character.END_PUNCTUATION: return 21;
            case Character.INITIAL_QUOTE_PUNCTUATION: return 22;
            case Character.FINAL_QUOTE_PUNCTUATION: return 23;
            case Character.OTHER_PUNCTUATION: return 24;
            case Character.MATH_SYMBOL: return 25;
            case Character.CURRENCY_SYMBOL: return 26;
            case Character.MODIFIER_SYMBOL: return 27;
            case Character.OTHER_SYMBOL: return 28;
            default: return 29;
        }
    }
}
