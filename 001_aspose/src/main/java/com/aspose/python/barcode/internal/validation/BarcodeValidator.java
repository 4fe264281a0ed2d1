package com.aspose.python.barcode.internal.validation;

/**
 * Character and code text tests shared by the encoders.
 */
public class BarcodeValidator {
    /**
     * FNC1 as the encoders write it in code text.
     */
    private static final char FNC1 = '\u00cf';

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isNumeric(char c) {
        return isDigit(c);
    }

    /**
     * True when text is not empty and holds digits only.
     */
    public static boolean isDigits(String text) {
        if (isNullOrEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True for one or two digits, the content of one Code C style digit pair.
     */
    public static boolean isDigitPair(String text) {
        return text != null && text.length() <= 2 && isDigits(text);
    }

    /**
     * Capital letters A to Z.
     */
    public static boolean isAlpha(char c) {
        return c >= 'A' && c <= 'Z';
    }

    public static boolean isUpperAlphaChar(char c) {
        return isAlpha(c);
    }

    public static boolean isAlphanumeric(char c) {
        return isAlpha(c) || isDigit(c);
    }

    /**
     * True when text is not empty and holds digits and letters only; with upperOnly set only
     * capital letters count.
     */
    public static boolean isAlphanumeric(String text, boolean upperOnly) {
        if (isNullOrEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!(isDigit(c) || isAlphaChar(c, upperOnly))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The HIBC characters besides digits and capital letters: - . space $ / + %.
     */
    public static boolean isAllowedChar(char c) {
        return "-. $/+%".indexOf(c) >= 0;
    }

    /**
     * Latin letters: A to Z when upper is set, a to z otherwise.
     */
    public static boolean isLatinLetter(char c, boolean upper) {
        return upper ? (c >= 'A' && c <= 'Z') : (c >= 'a' && c <= 'z');
    }

    public static boolean isLetter(char c) {
        return isLatinLetter(c, true) || isLatinLetter(c, false);
    }

    /**
     * Latin letters, upper case only when upperOnly is set.
     */
    public static boolean isAlphaChar(char c, boolean upperOnly) {
        return isLatinLetter(c, true) || (!upperOnly && isLatinLetter(c, false));
    }

    /**
     * Characters of the numeric encodation set: digits and FNC1.
     */
    public static boolean isNumericSetChar(char c) {
        return isDigit(c) || c == FNC1;
    }

    /**
     * Characters of the alphanumeric encodation set: capital letters, plus digits and FNC1 when
     * withDigits is set.
     */
    public static boolean isAlphaSetChar(char c, boolean withDigits) {
        return isAlpha(c) || (withDigits && isNumericSetChar(c));
    }

    /**
     * A single letter that starts a code text prefix.
     */
    public static boolean isPrefixChar(char c) {
        return isLetter(c);
    }

    /**
     * The code text without whitespace, in upper case.
     */
    public static String clean(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c)) {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
