/*
 * Static helpers that turn dates and numbers into text and back. Almost every format and parse
 * call passes the invariant culture, so output is stable across locales, while normalizePattern
 * and the separator and symbol getters read the current culture. The try-style parsers report
 * failure through sentinel values (NaN, zero, Integer.MIN_VALUE, DateTime.MIN_VALUE) instead of
 * throwing. parseInt builds on parseDoubleOrZero and parseDoubleOrNaN, parseLeadingInt on
 * tryParseInt, and formatDoubleWithPattern first runs normalizePattern. The class keeps no state
 * and has a private constructor, so it is never instantiated.
 */
package com.aspose.python.pdf.internal.imaging.internal.format;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.BooleanHasher;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.HexFormat;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.globalization.DateTimeFormatInfo;
import com.aspose.python.pdf.internal.imaging.internal.globalization.NumberFormatInfo;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public final class FormatUtil {
    public static String formatIsoDateZ(DateTime value) {
        return value.format("yyyy-MM-ddTHH:mm:ssZ", Culture.getInvariant());
    }

    public static String formatIsoDateTime(DateTime value) {
        return value.format("yyyy-MM-ddTHH:mm:ss", Culture.getInvariant());
    }

    public static String formatCompactDateZ(DateTime value) {
        return value.format("yyyyMMddHHmmssZ", Culture.getInvariant());
    }

    public static String formatInt(int value) {
        return formatIntLocale(value);
    }

    public static int parseInt(String value) {
        // A string that fails to parse becomes 0 before rounding, so "abc" and "0" both give 0.
        return MathUtils.roundToInt(parseDoubleOrZero(value));
    }

    public static double parseDoubleOrZero(String value) {
        double parsed = parseDoubleOrNaN(value);
        // Any NaN maps to 0.0, including one produced by a successful parse of a NaN literal, if
        // tryParse accepts one.
        return DoubleHelper.isNaN(parsed) ? 0.0 : parsed;
    }

    public static double parseDoubleOrNaN(String value) {
        // The one-element array serves as an out parameter for tryParse; its value is read only
        // when tryParse returns true.
        double[] result = new double[]{0.0};
        return DoubleHelper.tryParse(value, 167, Culture.getInvariant(), result) ? result[0] : Double.NaN;
    }

    public static boolean isNonNegativeNumber(String value) {
        double[] result = new double[]{0.0};
        // The cast truncates toward zero before the sign check, so a parsed value such as -0.5
        // becomes 0 and is reported as non-negative.
        return DoubleHelper.tryParse(value, 111, Culture.getInvariant(), result) && (int) result[0] >= 0;
    }

    public static int tryParseInt(String value) {
        double[] result = new double[]{0.0};
        // Integer.MIN_VALUE means failure, so input that really rounds to that value cannot be
        // told apart from unparseable text.
        return DoubleHelper.tryParse(value, 7, Culture.getInvariant(), result) ? MathUtils.roundToInt(result[0]) : Integer.MIN_VALUE;
    }

    // Drops trailing characters one at a time until the remaining prefix parses.
    public static int parseLeadingInt(String value) {
        // For an empty string the loop never runs and Integer.MIN_VALUE is returned; callers must
        // check for that sentinel.
        int result = Integer.MIN_VALUE;
        String current = value;

        while (current.length() > 0) {
            result = tryParseInt(current);
            if (result != Integer.MIN_VALUE) {
                break;
            }

            // Each pass removes one character, so the loop runs at most value.length() times; for
            // "12px", if tryParseInt rejects the letters, "12px" and "12p" fail and "12" yields
            // 12.
            current = StringHelper.substring(current, 0, current.length() - 1);
        }

        return result;
    }

    public static double parseDoubleInvariantOrNaN(String value) {
        double[] result = new double[]{0.0};
        return DoubleHelper.tryParse(value, 383, Culture.getInvariant(), result) ? result[0] : Double.NaN;
    }

    public static DateTime parseDateTime(String value) {
        return parseDateWith(value, Culture.getInvariant());
    }

    private static DateTime parseDateWith(String value, Culture culture) {
        DateTime[] result = new DateTime[]{new DateTime()};
        // DateTime.MIN_VALUE stands for a failed parse, mirroring the Integer.MIN_VALUE convention
        // of the integer helpers.
        return DateTime.tryParse(value, culture, 16, result) ? result[0] : DateTime.MIN_VALUE;
    }

    public static int parseIntFormatted(String value) {
        return IntFormatter.parse(value, 7, Culture.getInvariant());
    }

    public static long parseLongFormatted(String value) {
        return HexFormat.parse(value, 7, Culture.getInvariant());
    }

    public static int parseIntStrict(String value) {
        return IntFormatter.parse(value, 515, Culture.getInvariant());
    }

    public static int tryParseIntStrict(String value) {
        int[] result = new int[]{0};
        // Returns Integer.MIN_VALUE on failure, unlike parseIntStrict, which leaves failure
        // handling to IntFormatter.parse.
        return IntFormatter.tryParse(value, 515, Culture.getInvariant(), result) ? result[0] : Integer.MIN_VALUE;
    }

    public static boolean isNumberFormat(String value) {
        return BooleanHasher.matches(value);
    }

    public static String boolToString(boolean value) {
        return value ? "true" : "false";
    }

    public static String formatIntLocale(int value) {
        return IntFormatter.format(value, Culture.getInvariant());
    }

    public static String formatIntPadded2(int value) {
        return IntFormatter.format(value, "D2", Culture.getInvariant());
    }

    public static String formatIntPadded3(int value) {
        return IntFormatter.format(value, "D3", Culture.getInvariant());
    }

    public static String formatIntPadded4(int value) {
        return IntFormatter.format(value, "D4", Culture.getInvariant());
    }

    public static String formatIntPadded10(int value) {
        return IntFormatter.format(value, "D10", Culture.getInvariant());
    }

    public static String formatIntOrZero(int value) {
        // Zero is rendered as an empty string rather than "0"; every other value goes through
        // formatIntLocale.
        return value == 0 ? StringHelper.EMPTY : formatIntLocale(value);
    }

    public static String formatIntHexUpper(int value) {
        return IntFormatter.format(value, "X", Culture.getInvariant());
    }

    public static String formatIntHexLower(int value) {
        return IntFormatter.format(value, "x", Culture.getInvariant());
    }

    public static String formatIntHexUpper2(int value) {
        return IntFormatter.format(value, "X2", Culture.getInvariant());
    }

    public static String formatIntHexLower2(int value) {
        return IntFormatter.format(value, "x2", Culture.getInvariant());
    }

    public static String formatIntHexUpper4(int value) {
        return IntFormatter.format(value, "X4", Culture.getInvariant());
    }

    public static String formatIntHexUpper6(int value) {
        return IntFormatter.format(value, "X6", Culture.getInvariant());
    }

    public static String formatIntHexUpper8(int value) {
        return IntFormatter.format(value, "X8", Culture.getInvariant());
    }

    public static String formatDouble(double value) {
        return DoubleHelper.format(value, Culture.getInvariant());
    }

    public static String formatDoubleExponent(double value) {
        return DoubleHelper.format(value, "###########e0", Culture.getInvariant());
    }

    public static String formatDoubleShort(double value) {
        return DoubleHelper.format(value, "0.##", Culture.getInvariant());
    }

    public static String formatDoubleLong(double value) {
        return DoubleHelper.format(value, "0.#########", Culture.getInvariant());
    }

    public static String formatFloat(float value) {
        return DoubleHelper.format(value, "0.########", Culture.getInvariant());
    }

    public static String formatFloatClamped(float value) {
        // Infinite values are replaced by Float.MAX_VALUE before formatting; every other value,
        // NaN included, passes through unchanged.
        float finalValue = FloatChecks.isInfinity(value) ? Float.MAX_VALUE : value;
        return DoubleHelper.format(finalValue, "0.#########", Culture.getInvariant());
    }

    public static String formatDoubleWithOptions(double value, boolean currency, boolean useThousandsSeparator) {
        // currency wins over useThousandsSeparator; when currency is true the separator flag is
        // ignored.
        String pattern = currency ? "c" : (useThousandsSeparator ? "#,##0.#######" : "0.#######");
        return DoubleHelper.format(value, pattern, Culture.getInvariant());
    }

    public static String formatDoubleWithPattern(double value, String pattern, boolean allowPlainPercent) {
        // Normalizing first lets a pattern typed with the current culture's symbols be formatted
        // under the invariant culture.
        String normalizedPattern = normalizePattern(pattern);
        // hasPercent is false as soon as a quoted "'%'" appears anywhere, so a pattern mixing
        // quoted and bare percent signs is left as is.
        boolean hasPercent = StringHelper.indexOf(normalizedPattern, "%") >= 0 && StringHelper.indexOf(normalizedPattern, "'%'") < 0;
        if (hasPercent && !allowPlainPercent) {
            // Every bare percent sign is wrapped in quotes; for example "0.0%" becomes "0.0'%'"
            // when allowPlainPercent is false.
            normalizedPattern = StringHelper.replace(normalizedPattern, "%", "'%'");
        }

        return DoubleHelper.format(value, normalizedPattern, Culture.getInvariant());
    }

    // Replaces the current culture's number symbols with their invariant counterparts.
    private static String normalizePattern(String pattern) {
        // Symbols come from the current culture, so the same pattern can normalize differently on
        // different machines.
        NumberFormatInfo help = NumberFormatInfo.getInstance(Culture.getCurrent());
        TextBuilder2 builder = new TextBuilder2();
        int pos = 0;

        while (pos < pattern.length()) {
            // The decimal separator is tested before the group separator, so each position is
            // rewritten by the first symbol that matches. With decimal "," and group ".", the
            // pattern "#.##0,00" becomes "#,##0.00".
            if (startsWithAt(pattern, pos, help.getNumberDecimalSeparator())) {
                builder.append('.');
                pos += help.getNumberDecimalSeparator().length();
            } else if (startsWithAt(pattern, pos, help.getNumberGroupSeparator())) {
                builder.append(',');
                pos += help.getNumberGroupSeparator().length();
            } else if (startsWithAt(pattern, pos, help.getPercentSymbol())) {
                builder.append('%');
                pos += help.getPercentSymbol().length();
            } else if (startsWithAt(pattern, pos, help.getPerMilleSymbol())) {
                builder.append('‰');
                pos += help.getPerMilleSymbol().length();
            } else {
                // Characters that match none of the culture symbols are copied one at a time.
                builder.append(pattern.charAt(pos));
                pos++;
            }
        }

        return builder.toString();
    }

    private static boolean startsWithAt(String input, int offset, String prefix) {
        // regionMatches returns false when the prefix would run past the end of input, so callers
        // need no bounds check near the end of the pattern.
        return input.regionMatches(offset, prefix, 0, prefix.length());
    }

    public static String getDefaultPattern() {
        // Uses the current culture, not the invariant one, so the returned pattern varies with the
        // locale.
        return DateTimeFormatInfo.getInstance(CultureInfo.getCurrentCulture()).getShortDatePattern();
    }

    public static String getAmPmLabel() {
        // Takes the current culture's long time pattern and replaces every occurrence of
        // "strategies" with "am/pm"; other text is returned unchanged.
        return StringHelper.replace(DateTimeFormatInfo.getInstance(CultureInfo.getCurrentCulture()).getLongTimePattern(), "strategies", "am/pm");
    }

    public static char getDecimalSeparatorChar() {
        // Reads the current culture, so this can differ from the '.' that the invariant formatting
        // above always emits.
        String value = NumberFormatInfo.getInstance(Culture.getCurrent()).getNumberDecimalSeparator();
        // Only the first character of a multi-character separator is returned. If the value is
        // empty, '.' is used.
        return !StringHelper.isNullOrEmpty(value) ? value.charAt(0) : '.';
    }

    public static char getGroupSeparatorChar() {
        String value = NumberFormatInfo.getInstance(Culture.getCurrent()).getNumberGroupSeparator();
        // Only the first character is kept. If the value is empty, ',' is used.
        return !StringHelper.isNullOrEmpty(value) ? value.charAt(0) : ',';
    }

    public static String getCurrencySymbol() {
        // Returned as is, with no fallback for an empty symbol, unlike the two separator getters.
        return NumberFormatInfo.getInstance(Culture.getCurrent()).getCurrencySymbol();
    }

    private FormatUtil() {
    }
}
