package com.aspose.python.pdf.internal.xmlio;

import java.io.File;

/**
 * Small helpers of the unit, name and font lookups: rounding a measure, comparing names, testing
 * a folder, writing a number into a byte buffer.
 */
public final class AttributeMatcher {
    private AttributeMatcher() {
    }

    /** The value rounded to the nearest int, a half to the even neighbour (as .NET's Math.Round). */
    public static int round(double value) {
        return (int) Math.rint(value);
    }

    /** Whether two names are equal, ignoring case; null equals only null. */
    public static boolean matches(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** Whether a file or folder exists at the path. */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * Whether the value holds a character an XML attribute is written with escaped: the markup
     * characters &amp; &lt; &gt; &quot; ' or a control character (below U+0020).
     */
    public static boolean requiresEscape(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || "&<>\"'".indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }

    /** Writes value at offset as four bytes, least significant first. */
    public static void putInt(int value, byte[] data, int offset) {
        for (int i = 0; i < 4; i++) {
            data[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
