package com.aspose.python.pdf.internal.urlmodel;

import java.nio.charset.StandardCharsets;

/**
 * The URL standard's helpers: special schemes and their default ports, and the percent-encode
 * sets with percent-encoding and decoding.
 */
public final class UrlHelper {
    public static final int C0_CONTROL_SET = 0;
    public static final int FRAGMENT_SET = 1;
    public static final int QUERY_SET = 2;
    public static final int SPECIAL_QUERY_SET = 3;
    public static final int PATH_SET = 4;
    public static final int USERINFO_SET = 5;
    public static final int COMPONENT_SET = 6;
    public static final int FORM_SET = 7;

    private UrlHelper() {
    }

    /**
     * The scheme as the protocol property shows it (schemes are kept in lower-case ASCII).
     */
    public static String encodeScheme(String scheme) {
        return scheme == null ? "" : scheme;
    }

    public static boolean isSpecial(String scheme) {
        return defaultPort(scheme) != null || "file".equals(scheme);
    }

    /**
     * The default port of a special scheme; null for file and for the other schemes.
     */
    public static Integer defaultPort(String scheme) {
        if (scheme == null)
            return null;
        switch (scheme) {
            case "ftp":
                return 21;
            case "http":
            case "ws":
                return 80;
            case "https":
            case "wss":
                return 443;
            default:
                return null;
        }
    }

    public static boolean inSet(int c, int set) {
        if (c < 0x20 || c > 0x7e)
            return true;
        switch (set) {
            case C0_CONTROL_SET:
                return false;
            case FRAGMENT_SET:
                return c == ' ' || c == '"' || c == '<' || c == '>' || c == '`';
            case QUERY_SET:
                return c == ' ' || c == '"' || c == '#' || c == '<' || c == '>';
            case SPECIAL_QUERY_SET:
                return inSet(c, QUERY_SET) || c == '\'';
            case PATH_SET:
                return inSet(c, QUERY_SET) || c == '?' || c == '^' || c == '`' || c == '{' || c == '}';
            case USERINFO_SET:
                return inSet(c, PATH_SET) || c == '/' || c == ':' || c == ';' || c == '=' || c == '@'
                        || (c >= '[' && c <= ']') || c == '|';
            case COMPONENT_SET:
                return inSet(c, USERINFO_SET) || (c >= '$' && c <= '&') || c == '+' || c == ',';
            default:
                return inSet(c, COMPONENT_SET) || c == '!' || (c >= '\'' && c <= ')') || c == '~';
        }
    }

    /**
     * Appends the code point, UTF-8 percent-encoded when it is in the set.
     */
    public static void percentEncode(StringBuilder output, int codePoint, int set) {
        if (!inSet(codePoint, set)) {
            output.appendCodePoint(codePoint);
            return;
        }
        for (byte b : new String(Character.toChars(codePoint)).getBytes(StandardCharsets.UTF_8)) {
            output.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)))
                    .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
        }
    }

    public static String percentEncode(String input, int set) {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int c = input.codePointAt(i);
            percentEncode(output, c, set);
            i += Character.charCount(c);
        }
        return output.toString();
    }

    /**
     * The bytes of the UTF-8 text with each "%XX" sequence decoded; a "%" not followed by two hex
     * digits stays as it is.
     */
    public static byte[] percentDecode(String input) {
        byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
        java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == '%' && i + 2 < bytes.length && isHex(bytes[i + 1]) && isHex(bytes[i + 2])) {
                output.write(Character.digit(bytes[i + 1], 16) * 16 + Character.digit(bytes[i + 2], 16));
                i += 2;
            } else {
                output.write(bytes[i]);
            }
        }
        return output.toByteArray();
    }

    private static boolean isHex(byte b) {
        return Character.digit(b, 16) >= 0;
    }
}
