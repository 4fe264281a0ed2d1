package com.aspose.python.pdf.internal.engine;

import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.io.PdfInput;

/**
 * Byte-level checks and conversions of the PDF syntax that the engine's readers share, and the
 * comparison of measured values within a tolerance.
 */
public final class FontNameChecker {
    private FontNameChecker() {
    }

    /** The bytes of a string value as the file holds them (the inverse of reading its text). */
    public static byte[] toBytes(String text) {
        return PdfString.encode(text);
    }

    /** Whether the byte is a regular character: neither white space nor a delimiter (nor the end, -1). */
    public static boolean isRegularChar(int c) {
        return c >= 0 && !PdfInput.isWhitespace(c) && !PdfInput.isDelimiter(c);
    }

    /**
     * Whether XML can hold the character (the XML 1.0 Char production): tab, line feed, carriage
     * return and U+0020-U+FFFD (surrogate halves count: a pair is two chars).
     */
    public static boolean isValidChar(char c) {
        return c == '\t' || c == '\n' || c == '\r' || (c >= 0x20 && c <= 0xFFFD);
    }

    /** Whether the two values differ by no more than the tolerance. */
    public static boolean approxEquals(double a, double b, double tolerance) {
        return Math.abs(a - b) <= tolerance;
    }

    /** The numbers of an array (an annotation's C or IC colour), in order. */
    public static double[] toDoubleArray(com.aspose.python.pdf.internal.dashing.ContentArray array) {
        double[] result = new double[array.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.get(i).asNumeric().doubleValue();
        }
        return result;
    }

    /**
     * Whether a word ends at the character when text is wrapped to a width (TextLineAdjuster): a
     * space, as the adjuster's own wrapTextToWidth ends words.
     */
    public static boolean isBreakChar(char c) {
        return c == ' ';
    }

    /**
     * The text of a fragment or segment as it is kept: in Unicode normalization form C (a letter
     * and its combining marks as one character where one exists), so that equal text compares
     * equal and a composed character is shown by one glyph. Null becomes the empty text (the callers
     * read its length).
     */
    public static String normalizeText(String text) {
        return text == null ? "" : java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFC);
    }

    /** Whether a file ID part holds something: a non-empty value. */
    public static boolean isValidId(String id) {
        return id != null && !id.isEmpty();
    }

    /** Whether the regular expression occurs in the text (an empty pattern occurs in any text). */
    public static boolean matches(String text, String pattern) {
        return text != null && java.util.regex.Pattern.compile(pattern).matcher(text).find();
    }

    /** Whether the bytes contain the ASCII text, such as "%%EOF". */
    public static boolean containsSequence(byte[] data, String text) {
        outer:
        for (int i = 0; i + text.length() <= data.length; i++) {
            for (int j = 0; j < text.length(); j++) {
                if (data[i + j] != (byte) text.charAt(j)) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
