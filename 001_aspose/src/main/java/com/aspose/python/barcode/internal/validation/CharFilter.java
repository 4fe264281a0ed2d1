package com.aspose.python.barcode.internal.validation;

/**
 * Filters code text down to the characters a symbology accepts, and holds the module patterns the
 * EAN/UPC family shares.
 */
public class CharFilter {
    public static final String DIGITS = "0123456789";

    public static final String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Characters of a vehicle identification number: digits and capital letters without I, O and Q.
     */
    public static final String VIN_CHARS = "0123456789ABCDEFGHJKLMNPRSTUVWXYZ";

    /**
     * Start and end guard of EAN-13, EAN-8 and UPC-A, and the start guard of UPC-E.
     */
    public static final String EDGE_GUARD = "101";

    public static final String CENTER_GUARD = "01010";

    /**
     * Left-hand digits with odd parity (set A), 7 modules each.
     */
    public static final String[] LEFT_ODD_PATTERNS = {
        "0001101", "0011001", "0010011", "0111101", "0100011",
        "0110001", "0101111", "0111011", "0110111", "0001011"};

    /**
     * Left-hand digits with even parity (set B), 7 modules each.
     */
    public static final String[] LEFT_EVEN_PATTERNS = {
        "0100111", "0110011", "0011011", "0100001", "0011101",
        "0111001", "0000101", "0010001", "0001001", "0010111"};

    /**
     * Right-hand digits (set C), 7 modules each.
     */
    public static final String[] RIGHT_PATTERNS = {
        "1110010", "1100110", "1101100", "1000010", "1011100",
        "1001110", "1010000", "1000100", "1001000", "1110100"};

    /**
     * Keeps only the characters of text found in allowed, in their order.
     */
    public static String filter(String text, String allowed) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (allowed.indexOf(c) >= 0) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Keeps only the allowed characters and cuts the result to at most maxLength characters.
     */
    public static String filter(String text, String allowed, int maxLength) {
        String result = filter(text, allowed);
        return result.length() > maxLength ? result.substring(0, maxLength) : result;
    }

    /**
     * Keeps only the allowed characters and brings the result to exactly length characters: longer
     * text is cut, shorter text is padded with the first allowed character, in front when
     * padLeft is set and at the end otherwise.
     */
    public static String filterFixedLength(String text, String allowed, int length, boolean padLeft) {
        String result = filter(text, allowed, length);
        StringBuilder sb = new StringBuilder(result);
        while (sb.length() < length) {
            if (padLeft) {
                sb.insert(0, allowed.charAt(0));
            } else {
                sb.append(allowed.charAt(0));
            }
        }
        return sb.toString();
    }

    /**
     * Turns a narrow/wide pattern of alternating bars and spaces, starting with a bar, into bar
     * code modules: a narrow bar is '1', a wide bar '2', a narrow space '0' and a wide space '*'.
     */
    public static String expandPattern(String pattern) {
        StringBuilder sb = new StringBuilder(pattern.length());
        for (int i = 0; i < pattern.length(); i++) {
            boolean wide = pattern.charAt(i) == 'w';
            if (i % 2 == 0) {
                sb.append(wide ? '2' : '1');
            } else {
                sb.append(wide ? '*' : '0');
            }
        }
        return sb.toString();
    }
}
