package com.aspose.python.pdf.groupprocessor;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;

/**
 * Byte classes of the PDF syntax (white-space, delimiters, digits) and byte-to-text helpers of the parsers.
 */
final class ByteUtils {
    private ByteUtils() {
    }

    // NUL, TAB, LF, FF, CR and SPACE
    static boolean isWhitespace(byte b) {
        return b == 0 || b == 9 || b == 10 || b == 12 || b == 13 || b == 32;
    }

    static boolean isDelimiter(byte b) {
        switch (b) {
            case '(': case ')': case '<': case '>': case '[': case ']': case '{': case '}': case '/': case '%':
                return true;
            default:
                return isWhitespace(b);
        }
    }

    static boolean isDigit(byte b) {
        return b >= '0' && b <= '9';
    }

    static boolean isOctalDigit(byte b) {
        return b >= '0' && b <= '7';
    }

    static byte[] subArray(byte[] bytes, int from, int to) {
        byte[] result = new byte[to - from];
        System.arraycopy(bytes, from, result, 0, result.length);
        return result;
    }

    // the bytes from..to (exclusive) as ASCII text
    static String getString(byte[] bytes, int from, int to) {
        return CodePageEncoding.getAscii().getString(subArray(bytes, from, to));
    }

    static String bytesToString(byte[] bytes, int from, int to) {
        return getString(bytes, from, to);
    }

    // the bytes from the offset to the end
    static byte[] copyFrom(byte[] bytes, int from) {
        return subArray(bytes, from, bytes.length);
    }
}
