/*
 * Thin parsing and case helpers. The tryParse overloads fill in a default style and the invariant
 * culture, then delegate to Int16Parser or SingleUtil. The char helpers forward to CharHelper's
 * culture-independent case mapping.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.Culture;

public class TextUtils {

    public static boolean tryParseShorts(final String value, final short[] result) {
        // Defaults to style 7. This overload and the next both use the invariant culture, so the
        // current culture does not affect the parse.
        return tryParseShorts(value, 7, result);
    }

    public static boolean tryParseShorts(final String value, final int style, final short[] result) {
        return tryParseShorts(value, style, Culture.getInvariantCulture(), result);
    }

    public static boolean tryParseShorts(final String value, final int style, final CultureProvider provider, final short[] result) {
        return Int16Parser.tryParse(value, style, provider, result);
    }

    public static boolean tryParseFloats(final String value, final float[] result) {
        // The float default style is 39, which differs from the default used for shorts.
        return tryParseFloats(value, 39, Culture.getInvariantCulture(), result);
    }

    public static boolean tryParseFloats(final String value, final int style, final float[] result) {
        return tryParseFloats(value, style, Culture.getInvariantCulture(), result);
    }

    public static boolean tryParseFloats(final String value, final int style, final CultureProvider provider, final float[] result) {
        return SingleUtil.tryParse(value, style, provider, result);
    }

    public static char toUpperChar(final char c) {
        return CharHelper.toUpperInvariant(c);
    }

    public static char toLowerChar(final char c) {
        return CharHelper.toLowerInvariant(c);
    }
}
