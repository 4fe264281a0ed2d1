package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.barcode.internal.arrays.ParsedUri;

import java.nio.charset.StandardCharsets;

/**
 * The .NET Uri under the name this part's callers use: parsing and the parts come from part 001's
 * ParsedUri; this adds the static escape helpers, compare and getLocalPath. An absolute file path
 * ("/dir/a b.txt", "C:\dir\a.txt") is taken as the file: URI it names.
 */
public class Uri extends ParsedUri {
    /**
     * The component bits of compare: scheme, user info, host, port, path, query, fragment.
     */
    public static final int SCHEME = 1;
    public static final int USER_INFO = 2;
    public static final int HOST = 4;
    public static final int PORT = 8;
    public static final int PATH = 16;
    public static final int QUERY = 32;
    public static final int FRAGMENT = 64;

    private static final String UNRESERVED = "-._~";

    public Uri(String uriString) {
        super(fileUriOf(uriString));
    }

    private static String fileUriOf(String value) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        boolean drive = text.length() > 2 && Character.isLetter(text.charAt(0)) && text.charAt(1) == ':'
                && (text.charAt(2) == '\\' || text.charAt(2) == '/');
        boolean rooted = text.startsWith("/") && !text.startsWith("//");
        if (!drive && !rooted) {
            return value;
        }
        String path = text.replace('\\', '/');
        return "file://" + (drive ? "/" : "") + ParsedUri.escape(path, false);
    }

    /**
     * Percent-encodes, as UTF-8, every character but letters, digits and "-._~".
     */
    public static String escapeDataString(String value) {
        if (value == null) {
            throw new ArgumentNullException2("stringToEscape");
        }
        StringBuilder text = new StringBuilder(value.length());
        for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || UNRESERVED.indexOf(c) >= 0) {
                text.append((char) c);
            } else {
                text.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 0xF, 16)));
            }
        }
        return text.toString();
    }

    /**
     * Decodes every percent escape, as UTF-8.
     */
    public static String unescapeDataString(String value) {
        if (value == null) {
            throw new ArgumentNullException2("stringToUnescape");
        }
        return ParsedUri.unescape(value, false);
    }

    /**
     * Whether a percent escape ("%" and two hex digits) starts at index.
     */
    public static boolean isHexEncoding(String pattern, int index) {
        return pattern.length() - index >= 3 && pattern.charAt(index) == '%'
                && Character.digit(pattern.charAt(index + 1), 16) >= 0 && Character.digit(pattern.charAt(index + 2), 16) >= 0;
    }

    /**
     * The character at index[0], decoded when a percent escape starts there; index[0] moves past
     * what was read.
     */
    public static char hexUnescape(String pattern, int[] index) {
        if (index[0] < 0 || index[0] >= pattern.length()) {
            throw new ArgumentOutOfRangeException3("index");
        }
        if (isHexEncoding(pattern, index[0])) {
            char c = (char) Integer.parseInt(pattern.substring(index[0] + 1, index[0] + 3), 16);
            index[0] += 3;
            return c;
        }
        return pattern.charAt(index[0]++);
    }

    /**
     * Compares the components (a mask of SCHEME..FRAGMENT) of two URIs: format 1 as escaped,
     * 2 unescaped, 3 unescaped but for reserved characters; an odd comparisonType ignores case.
     * Relative URIs compare as their text.
     */
    public static int compare(ParsedUri uri1, ParsedUri uri2, int components, int format, int comparisonType) {
        if (uri1 == null || uri2 == null) {
            return uri1 == uri2 ? 0 : (uri1 == null ? -1 : 1);
        }
        String a;
        String b;
        if (uri1.isAbsoluteUri() && uri2.isAbsoluteUri()) {
            a = componentsOf(uri1, components, format);
            b = componentsOf(uri2, components, format);
        } else {
            a = uri1.toString();
            b = uri2.toString();
        }
        int result = (comparisonType & 1) != 0 ? a.compareToIgnoreCase(b) : a.compareTo(b);
        return Integer.signum(result);
    }

    private static String componentsOf(ParsedUri uri, int components, int format) {
        StringBuilder text = new StringBuilder();
        if ((components & SCHEME) != 0) {
            text.append(uri.getScheme()).append(':');
        }
        if ((components & USER_INFO) != 0) {
            text.append(uri.getUserInfo()).append('@');
        }
        if ((components & HOST) != 0) {
            text.append(uri.getHost().toLowerCase());
        }
        if ((components & PORT) != 0) {
            text.append(':').append(uri.getPort());
        }
        if ((components & PATH) != 0) {
            text.append(uri.getPath());
        }
        if ((components & QUERY) != 0) {
            text.append(uri.getQuery());
        }
        if ((components & FRAGMENT) != 0) {
            text.append(uri.getFragment());
        }
        String value = text.toString();
        return format == 1 ? value : ParsedUri.unescape(value, format == 3);
    }

    /**
     * The path, unescaped: for a file: URI the local file path.
     */
    public String getLocalPath() {
        String path = ParsedUri.unescape(getPath(), false);
        if ("file".equals(getScheme()) && path.length() > 2 && path.charAt(0) == '/' && path.charAt(2) == ':') {
            return path.substring(1);
        }
        return path;
    }
}
