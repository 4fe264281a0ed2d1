/*
 * Converts dates, integers, floating-point numbers and booleans to and from text, mostly through
 * the invariant culture so results do not depend on the machine's locale; parseDoubleOrNaNAlt,
 * parseDoubleLoose, parseDateTimeAlt and the currency, custom-pattern and separator helpers read
 * the current culture instead. Most parse methods report failure in-band, as NaN, zero,
 * Integer.MIN_VALUE or DateTime.DEFAULT_VALUE. parseInt32, parseInt64, parseInt32Hex, parseBoolean
 * and parseRfc1123 call the underlying parse methods directly with no fallback value. Custom
 * number patterns are rewritten from current-culture symbols into invariant pattern characters by
 * normalizeFormatPattern before formatting.
 */
package com.aspose.python.pdf.internal.bitmap;

import com.aspose.python.pdf.internal.util.ConvertHelper;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.globalization.DateTimeFormatInfo;
import com.aspose.python.pdf.internal.globalization.NumberFormatInfo;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class ValueFormatter {
    /**
     * Shared by formatRfc1123 and parseRfc1123. The zzzz offset comes last, which lets
     * formatRfc1123 find the offset's colon with lastIndexOf.
     */
    private static final String rfc1123Pattern = "ddd, d MMM yyyy HH':'mm':'ss zzzz";

    public static String formatIsoUtc(DateTime value) {
        return value.toString("yyyy-MM-ddTHH:mm:ssZ", CultureInfo.getInvariantCulture());
    }

    public static String formatIsoLocal(DateTime value) {
        return value.toString("yyyy-MM-ddTHH:mm:ss", CultureInfo.getInvariantCulture());
    }

    public static String formatCompactDateTime(DateTime value) {
        return value.toString("yyyyMMddHHmmssZ", CultureInfo.getInvariantCulture());
    }

    public static DateTime parseDateTime(String value) {
        return parseDateTimeWith(value, CultureInfo.getInvariantCulture());
    }

    public static String formatRfc1123(DateTime value) {
        // The time part also contains colons, but the offset is the final field, so
        // lastIndexOf(':') lands inside it; "10:30:00 +01:00" ends as "10:30:00 +0100".
        String result = value.toString(rfc1123Pattern, DateTimeFormatInfo.getInvariantInstance());
        // drop the colon inside the time zone offset
        return StringHelper.remove(result, StringHelper.lastIndexOf(result, ':'), 1);
    }

    public static DateTime parseRfc1123(String value) {
        return DateTime.parseExact(value, rfc1123Pattern, DateTimeFormatInfo.getInvariantInstance());
    }

    public static String intToString(int value) {
        return intToCurrentString(value);
    }

    /**
     * Parses the given value as a double (0 when it cannot be parsed)
     * and converts it to an int.
     */
    public static int parseIntFromDouble(String value) {
        return ConvertHelper.toInt32(parseDoubleOrZero(value));
    }

    /**
     * Parses the given value as a double, returning 0 when the result is NaN.
     */
    public static double parseDoubleOrZero(String value) {
        double d = parseDoubleOrNaN(value);
        if (Double.isNaN(d)) {
            return 0;
        }
        return d;
    }

    public static double parseDoubleOrNaN(String value) {
        double[] result = new double[1];
        // Failure yields NaN, so callers must test with isNaN, because == never matches NaN.
        boolean success = Double.tryParse(value, 167, CultureInfo.getInvariantCulture(), result);
        return success ? result[0] : java.lang.Double.NaN;
    }

    public static double parseDoubleOrNaNAlt(String value) {
        double[] result = new double[1];
        // Same as parseDoubleOrNaN but with the current culture, so separators follow the locale.
        boolean success = Double.tryParse(value, 167, CultureInfo.getCurrentCulture(), result);
        return success ? result[0] : java.lang.Double.NaN;
    }

    public static boolean isNumericDouble(String value) {
        double[] result = new double[1];
        // Only the success flag is used; the parsed value is discarded.
        return Double.tryParse(value, 0, CultureInfo.getInvariantCulture(), result);
    }

    public static int parseIntOrMinValue(String value) {
        double[] result = new double[1];
        boolean success = Double.tryParse(value, 7, CultureInfo.getInvariantCulture(), result);
        // Integer.MIN_VALUE doubles as the failure marker, so input whose converted value is
        // Integer.MIN_VALUE cannot be told apart from a failed parse.
        return success ? ConvertHelper.toInt32(result[0]) : Integer.MIN_VALUE;
    }

    public static boolean tryParseHexInt(String value, int[] result) {
        // Cleared first, so every false return leaves 0 in result[0].
        result[0] = 0;
        if (StringHelper.startsWith(value, "0x") || StringHelper.startsWith(value, "0X")) {
            // A bare "0x" or "0X" has nothing after the prefix and is rejected before parsing.
            if (value.length() < 3) {
                return false;
            }
            // Only the two-character prefix is dropped; for "0x1F" the text "1F" goes on to
            // Double.tryParse.
            value = StringHelper.substring(value, 2);
        }

        double[] parsed = new double[1];
        boolean success = Double.tryParse(value, 515, CultureInfo.getInvariantCulture(), parsed);
        double dValue = parsed[0];
        if (success) {
            result[0] = TypeHelper.convertToInt(dValue, 14);
            return true;
        }

        return false;
    }

    public static int parseLeadingInt(String segment) {
        // Starts at the failure marker, so an empty segment returns Integer.MIN_VALUE without any
        // parse attempt.
        int numberValue = Integer.MIN_VALUE;
        while (segment.length() > 0) {
            numberValue = parseIntOrMinValue(segment);
            if (numberValue != Integer.MIN_VALUE) {
                break;
            }
            // Drops the last character and retries, so for "12px" the loop tries "12px", "12p" and
            // then "12", stopping at the first that parses; if none does, the segment shrinks to
            // empty and Integer.MIN_VALUE is returned.
            segment = StringHelper.substring(segment, 0, segment.length() - 1);
        }
        return numberValue;
    }

    public static double parseDoubleLoose(String value) {
        double[] result = new double[1];
        // Current culture like parseDoubleOrNaNAlt, but with a different style value passed to
        // tryParse; failure again yields NaN.
        boolean success = Double.tryParse(value, 383, CultureInfo.getCurrentCulture(), result);
        return success ? result[0] : java.lang.Double.NaN;
    }

    public static DateTime parseDateTimeAlt(String value) {
        return parseDateTimeWith(value, CultureInfo.getCurrentCulture());
    }

    private static DateTime parseDateTimeWith(String value, CultureInfo culture) {
        DateTime defaultDate = new DateTime();
        DateTime[] out = {defaultDate};
        boolean success = DateTime.tryParse(value, culture, 16, out);
        // On failure DEFAULT_VALUE is returned instead of whatever tryParse left in out[0], and
        // copy() gives the caller its own instance.
        DateTime result = (success ? out[0] : DateTime.DEFAULT_VALUE).copy();
        out[0].copyTo(defaultDate);
        return result;
    }

    public static int parseInt32(String value) {
        // Goes straight to Int32.parse, with no fallback value for text that does not parse.
        return Int32.parse(value, 7, CultureInfo.getInvariantCulture());
    }

    public static long parseInt64(String value) {
        return Int64.parse(value, 7, CultureInfo.getInvariantCulture());
    }

    public static int parseInt32Hex(String value) {
        return Int32.parse(value, 515, CultureInfo.getInvariantCulture());
    }

    public static int parseInt32OrMinValue(String value) {
        int[] result = new int[1];
        // Same failure marker as parseIntOrMinValue, but the text is parsed directly as an int
        // instead of going through a double.
        boolean success = Int32.tryParse(value, 515, CultureInfo.getInvariantCulture(), result);
        return success ? result[0] : Integer.MIN_VALUE;
    }

    public static boolean parseBoolean(String value) {
        return BooleanParser.parse(value);
    }

    public static String boolToString(boolean value) {
        return value ? "true" : "false";
    }

    public static String intToCurrentString(int value) {
        // Formats with the invariant culture, so the output does not depend on the current locale.
        return Int32.toString(value, CultureInfo.getInvariantCulture());
    }

    public static String int64ToString(long value) {
        return Int64.toString(value, CultureInfo.getInvariantCulture());
    }

    public static String intToPadded2(int value) {
        // D2 pads with leading zeros to at least two digits, so 7 becomes "07"; longer numbers
        // such as 123 are not cut.
        return Int32.toString(value, "D2", CultureInfo.getInvariantCulture());
    }

    public static String intToPadded3(int value) {
        return Int32.toString(value, "D3", CultureInfo.getInvariantCulture());
    }

    public static String intToPadded4(int value) {
        return Int32.toString(value, "D4", CultureInfo.getInvariantCulture());
    }

    public static String intToPadded10(int value) {
        return Int32.toString(value, "D10", CultureInfo.getInvariantCulture());
    }

    public static String intToStringOrZero(int value) {
        // Zero produces an empty string rather than "0"; every other value is formatted normally.
        if (value == 0) {
            return StringHelper.EMPTY;
        }
        return intToCurrentString(value);
    }

    public static String intToHex(int value) {
        // X gives upper-case hex with no padding, so 255 becomes "FF"; the x variants use lower
        // case, and a number after the letter sets the minimum digit count, so X4 turns 255 into
        // "00FF".
        return Int32.toString(value, "X", CultureInfo.getInvariantCulture());
    }

    public static String intToHexLower(int value) {
        return Int32.toString(value, "x", CultureInfo.getInvariantCulture());
    }

    public static String intToHex2(int value) {
        return Int32.toString(value, "X2", CultureInfo.getInvariantCulture());
    }

    public static String intToHexLower2(int value) {
        return Int32.toString(value, "x2", CultureInfo.getInvariantCulture());
    }

    public static String intToHex4(int value) {
        return Int32.toString(value, "X4", CultureInfo.getInvariantCulture());
    }

    public static String intToHex6(int value) {
        return Int32.toString(value, "X6", CultureInfo.getInvariantCulture());
    }

    public static String intToHex8(int value) {
        return Int32.toString(value, "X8", CultureInfo.getInvariantCulture());
    }

    public static String doubleToString(double value) {
        return Double.toString(value, CultureInfo.getInvariantCulture());
    }

    public static String doubleToScientific(double value) {
        return Double.toString(value, "###########e0", CultureInfo.getInvariantCulture());
    }

    public static String doubleToFixed2(double value) {
        // At most two decimals with trailing zeros dropped: 3.14159 gives "3.14" and 2.0 gives
        // "2".
        return Double.toString(value, "0.##", CultureInfo.getInvariantCulture());
    }

    public static String doubleToFixed9(double value) {
        return Double.toString(value, "0.#########", CultureInfo.getInvariantCulture());
    }

    public static String floatToString(float value) {
        // The float is widened to double and written with at most eight decimals; unlike
        // floatToFixed9 and floatToFixed4, infinity is passed through unchanged.
        return Double.toString(value, "0.########", CultureInfo.getInvariantCulture());
    }

    public static String floatToFixed9(float value) {
        if (FloatFormatter.isInfinity(value)) {
            // An infinite value is replaced by Float.MAX_VALUE of the same sign so the text is a plain number.
            // After widening, 0.1f is 0.100000001490116…, so nine places give "0.100000001".
            value = value > 0 ? Float.MAX_VALUE : -Float.MAX_VALUE;
        }
        return Double.toString(value, "0.#########", CultureInfo.getInvariantCulture());
    }

    public static String floatToFixed4(float value) {
        if (FloatFormatter.isInfinity(value)) {
            // Same infinity clamp as floatToFixed9, but with at most four decimals.
            value = value > 0 ? Float.MAX_VALUE : -Float.MAX_VALUE;
        }
        return Double.toString(value, "0.####", CultureInfo.getInvariantCulture());
    }

    public static String doubleToFormatted(double value, boolean currencyFormat, boolean groupSeparatorFormat) {
        String format;
        // Currency takes precedence, so groupSeparatorFormat is ignored when currencyFormat is
        // true; the current culture supplies the symbol and separators.
        if (currencyFormat) {
            format = "c";
        } else if (groupSeparatorFormat) {
            format = "#,##0.#######";
        } else {
            format = "0.#######";
        }
        return Double.toString(value, format, CultureInfo.getCurrentCulture());
    }

    public static String doubleToCustomFormat(double value, String format, boolean skipQuoting) {
        String result = format;
        result = normalizeFormatPattern(result);
        // A bare % is wrapped in quotes so the formatter prints it as a literal, and "0%" becomes
        // "0'%'"; if '%' already appears anywhere, or skipQuoting is true, the pattern is left
        // alone.
        if (StringHelper.indexOf(result, "%") >= 0 && StringHelper.indexOf(result, "'%'") < 0) {
            if (!skipQuoting) {
                result = StringHelper.replace(result, "%", "'%'");
            }
        }
        return Double.toString(value, result, CultureInfo.getCurrentCulture());
    }

    private static String normalizeFormatPattern(String format) {
        NumberFormatInfo currentInfo = NumberFormatInfo.getCurrentInfo();
        TextBuilder2 b = new TextBuilder2();

        int x = 0;
        // At each position the decimal separator is tested first, and a multi-character symbol
        // advances x by its full length; under a culture with decimal "," and group ".", the
        // pattern "#.##0,00" becomes "#,##0.00".
        while (x < format.length()) {
            if (matchesAt(format, x, currentInfo.getCurrencyDecimalSeparator())) {
                b.append('.');
                x += currentInfo.getCurrencyDecimalSeparator().length();
            } else if (matchesAt(format, x, currentInfo.getCurrencyGroupSeparator())) {
                b.append(',');
                x += currentInfo.getCurrencyGroupSeparator().length();
            } else if (matchesAt(format, x, currentInfo.getPercentSymbol())) {
                b.append('%');
                x += currentInfo.getPercentSymbol().length();
            } else if (matchesAt(format, x, currentInfo.getPerMilleSymbol())) {
                b.append('\u2030');
                x += currentInfo.getPerMilleSymbol().length();
            } else {
                b.append(format.charAt(x));
                x++;
            }
        }

        return b.toString();
    }

    private static boolean matchesAt(String text, int index, String token) {
        return text.regionMatches(index, token, 0, token.length());
    }

    public static String getDefaultDatePattern() {
        return DateTimeFormatInfo.getInvariantInfo().getShortDatePattern();
    }

    public static String getTimeFormatPattern() {
        // The AM/PM designator token tt is replaced by the literal text am/pm.
        return StringHelper.replace(DateTimeFormatInfo.getInvariantInfo().getShortTimePattern(), "tt", "am/pm");
    }

    public static char getDecimalSeparator() {
        NumberFormatInfo info = NumberFormatInfo.getCurrentInfo();
        String separator = info.getCurrencyDecimalSeparator();
        // Only the first character of a multi-character separator is kept, and an empty one falls
        // back to '.'; the currency separator is read, not the plain number one.
        return ConvertHelper.isNotEmpty(separator) ? separator.charAt(0) : '.';
    }

    public static char getGroupSeparator() {
        NumberFormatInfo info = NumberFormatInfo.getCurrentInfo();
        String separator = info.getCurrencyGroupSeparator();
        // Same rule as getDecimalSeparator, with ',' as the fallback.
        return ConvertHelper.isNotEmpty(separator) ? separator.charAt(0) : ',';
    }

    public static String getCurrencySymbol() {
        NumberFormatInfo info = NumberFormatInfo.getCurrentInfo();
        return info.getCurrencySymbol();
    }
}
