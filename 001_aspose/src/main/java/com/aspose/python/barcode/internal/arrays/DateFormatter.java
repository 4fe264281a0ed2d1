/*
 * Turns a date value into text. formatDateTimeWithZone walks a custom pattern one token run at a
 * time: countRepeats measures each run of a letter, appendPadded writes zero-padded numbers and
 * appendQuoted copies literal text, while names, separators and calendar fields come from
 * DateFormatInfo. formatFieldStrict and formatFieldAlt expand one-letter standard format codes
 * into such custom patterns. They also report, through one-element arrays, whether the caller
 * should use UTC or the invariant culture. The two expanders differ only for 'U' and 'F'.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.DateFormatInfo;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;

import java.util.TimeZone;

public class DateFormatter
{
    /**
     * Returns the length of the run of c that begins at start, counting the character at start
     * without checking it, so the result is at least 1. For "yyyy-MM" at 0 with 'y' it returns 4.
     */
    public static int countRepeats(final String s, final int start, final char c) {
        final int length = s.length();
        int end;
        for (end = start + 1; end < length && s.charAt(end) == c; ++end) {
        }
        return end - start;
    }
    
    public static void appendPadded(final StringBuilder sb, int value, int minDigits) {
        // Digits are written from the end of a 16-char buffer backward, and zero padding is then
        // prepended until minDigits characters exist. A value longer than minDigits is never cut:
        // 2009 with minDigits 2 gives "2009".
        final char[] buffer = new char[16];
        int pos = 16;
        // The do-while writes at least one digit, so value 0 gives "0". Example: value 7 with
        // minDigits 3 writes '7' and leaves minDigits at 2, then padding adds "00", giving "007".
        do {
            --pos;
            buffer[pos] = (char)(48 + value % 10);
            value /= 10;
            --minDigits;
        } while (value > 0);
        while (minDigits-- > 0) {
            buffer[--pos] = '0';
        }
        sb.append(new String(buffer, pos, 16 - pos));
    }
    
    /**
     * Copies the text between the opening quote at pos and the next matching quote into sb, with a
     * backslash escaping the character after it. Returns how many characters were consumed, both
     * quotes included: for 'ab' it appends ab and returns 4, and for 'a\'b' it appends a'b and
     * returns 6. Throws InvalidFormatException when the closing quote or the escaped character is
     * missing.
     */
    public static int appendQuoted(final String s, int pos, final StringBuilder sb) {
        final int length = s.length();
        final int start = pos;
        final char quote = s.charAt(pos++);
        while (pos < length) {
            final char ch = s.charAt(pos++);
            if (ch == quote) {
                return pos - start;
            }
            if (ch == '\\') {
                if (pos >= length) {
                    throw new InvalidFormatException("Un-ended quote");
                }
                sb.append(s.charAt(pos++));
            }
            else {
                sb.append(ch);
            }
        }
        throw new InvalidFormatException("Un-ended quote");
    }
    
    /**
     * Expands a standard code with the strict flag false, so 'U' yields the full date-time pattern
     * and requests UTC.
     */
    public static String formatField(final char c, final DateFormatInfo dateFormatInfo, final boolean[] useUtc, final boolean[] useInvariant) {
        return formatFieldStrict(c, dateFormatInfo, useUtc, useInvariant, false);
    }
    
    /**
     * Both flag arrays are cleared first, so each call reports only for c, and an unrecognized c
     * returns null with both flags false. When b is true, 'U' returns null, and 'u', 'R' and 'r'
     * also set useUtc.
     */
    public static String formatFieldStrict(final char c, final DateFormatInfo dateFormatInfo, final boolean[] useUtc, final boolean[] useInvariant, final boolean b) {
        String s = null;
        useUtc[0] = false;
        useInvariant[0] = false;
        switch (c) {
            case 'D': {
                s = dateFormatInfo.getShortDatePattern();
                break;
            }
            case 'G': {
                s = StringHelper.concatAll(new String[] { dateFormatInfo.getLongDatePattern(), " ", dateFormatInfo.getLongTimePattern() });
                break;
            }
            case 'g': {
                s = StringHelper.concatAll(new String[] { dateFormatInfo.getLongDatePattern(), " ", dateFormatInfo.getShortTimePattern() });
                break;
            }
            case 'U': {
                if (b) {
                    break;
                }
                s = dateFormatInfo.getFullDateTimePattern();
                useUtc[0] = true;
                break;
            }
            case 'F': {
                s = dateFormatInfo.getFullDateTimePattern();
                break;
            }
            case 'f': {
                s = StringHelper.concatAll(new String[] { dateFormatInfo.getShortDatePattern(), " ", dateFormatInfo.getShortTimePattern() });
                break;
            }
            case 's': {
                s = dateFormatInfo.getSortableDateTimePattern();
                useInvariant[0] = true;
                break;
            }
            case 'u': {
                s = dateFormatInfo.getUniversalSortablePattern();
                if (b) {
                    useUtc[0] = true;
                }
                useInvariant[0] = true;
                break;
            }
            case 'd': {
                s = dateFormatInfo.getLongDatePattern();
                break;
            }
            case 'M':
            case 'm': {
                s = dateFormatInfo.getMonthDayPattern();
                break;
            }
            case 'R':
            case 'r': {
                s = dateFormatInfo.getRfc1123PatternValue();
                if (b) {
                    useUtc[0] = true;
                }
                useInvariant[0] = true;
                break;
            }
            case 'T': {
                s = dateFormatInfo.getLongTimePattern();
                break;
            }
            case 't': {
                s = dateFormatInfo.getShortTimePattern();
                break;
            }
            case 'Y':
            case 'y': {
                s = dateFormatInfo.getYearMonthPattern();
                break;
            }
            case 'O':
            case 'o': {
                s = dateFormatInfo.getRoundTripPattern();
                useInvariant[0] = true;
                break;
            }
        }
        return s;
    }
    
    /**
     * Uses the same mapping as formatFieldStrict except for 'U' and 'F'. These two join the short
     * date pattern and the long time pattern with a space instead of using the full date-time
     * pattern.
     */
    public static String formatFieldAlt(final char c, final DateFormatInfo dateFormatInfo, final boolean[] useUtc, final boolean[] useInvariant, final boolean b) {
        String s = null;
        useUtc[0] = false;
        useInvariant[0] = false;
        switch (c) {
            case 'D': {
                s = dateFormatInfo.getShortDatePattern();
                break;
            }
            case 'G': {
                s = StringHelper.concatAll(new String[] { dateFormatInfo.getLongDatePattern(), " ", dateFormatInfo.getLongTimePattern() });
                break;
            }
            case 'g': {
                s = StringHelper.concatAll(new String[] { dateFormatInfo.getLongDatePattern(), " ", dateFormatInfo.getShortTimePattern() });
                break;
            }
            case 'U': {
                if (b) {
                    break;
                }
                s = StringHelper.concatAll(new String[] { dateFormatInfo.getShortDatePattern(), " ", dateFormatInfo.getLongTimePattern() });
                useUtc[0] = true;
                break;
            }
            case 'F': {
                s = StringHelper.concatAll(new String[] { dateFormatInfo.getShortDatePattern(), " ", dateFormatInfo.getLongTimePattern() });
                break;
            }
            case 'f': {
                s = StringHelper.concatAll(new String[] { dateFormatInfo.getShortDatePattern(), " ", dateFormatInfo.getShortTimePattern() });
                break;
            }
            case 's': {
                s = dateFormatInfo.getSortableDateTimePattern();
                useInvariant[0] = true;
                break;
            }
            case 'u': {
                s = dateFormatInfo.getUniversalSortablePattern();
                if (b) {
                    useUtc[0] = true;
                }
                useInvariant[0] = true;
                break;
            }
            case 'd': {
                s = dateFormatInfo.getLongDatePattern();
                break;
            }
            case 'M':
            case 'm': {
                s = dateFormatInfo.getMonthDayPattern();
                break;
            }
            case 'R':
            case 'r': {
                s = dateFormatInfo.getRfc1123PatternValue();
                if (b) {
                    useUtc[0] = true;
                }
                useInvariant[0] = true;
                break;
            }
            case 'T': {
                s = dateFormatInfo.getLongTimePattern();
                break;
            }
            case 't': {
                s = dateFormatInfo.getShortTimePattern();
                break;
            }
            case 'Y':
            case 'y': {
                s = dateFormatInfo.getYearMonthPattern();
                break;
            }
            case 'O':
            case 'o': {
                s = dateFormatInfo.getRoundTripPattern();
                useInvariant[0] = true;
                break;
            }
        }
        return s;
    }
    
    public static String formatDateTime(final DateTimeValue dateTimeValue, final String s, final DateFormatInfo dateFormatInfo, final boolean b) {
        return formatDateTimeWithZone(dateTimeValue, null, s, dateFormatInfo, b);
    }
    
    /**
     * Each iteration consumes len pattern characters: one for separators and literals, the whole
     * run for letter tokens, and the full quoted span for quotes. When b is true, '/' and ':' are
     * copied as they are instead of being replaced by the culture's separators. A non-null
     * timeSpan sets the offset printed by 'z' and 'K'; otherwise the offset comes from the JVM
     * default time zone at this date.
     */
    public static String formatDateTimeWithZone(final DateTimeValue dateTimeValue, final TimeSpan timeSpan, final String s, final DateFormatInfo dateFormatInfo, final boolean b) {
        final StringBuilder sb = new StringBuilder(s.length() + 10);
        int len;
        for (int i = 0; i < s.length(); i += len) {
            boolean trimZeros = false;
            final char ch = s.charAt(i);
            switch (ch) {
                case '"':
                case '\'': {
                    len = appendQuoted(s, i, sb);
                    break;
                }
                case '/': {
                    sb.append(b ? Character.valueOf(ch) : dateFormatInfo.getDateSeparator());
                    len = 1;
                    break;
                }
                case ':': {
                    sb.append(b ? Character.valueOf(ch) : dateFormatInfo.getTimeSeparator());
                    len = 1;
                    break;
                }
                case 'h': {
                    len = countRepeats(s, i, ch);
                    int hour12;
                    // Maps hours 0 and 12 to 12, so 00:xx and 12:xx both print 12 and 13:00 prints
                    // 1.
                    for (hour12 = dateTimeValue.getHour() % 12; hour12 == 0; hour12 = 12) {}
                    // A single 'h' prints without padding, and two or more pad to 2 digits, so
                    // "hh" for 9 o'clock gives "09". Longer runs do not widen the field.
                    appendPadded(sb, hour12, (len == 1) ? 1 : 2);
                    break;
                }
                case 'H': {
                    len = countRepeats(s, i, ch);
                    appendPadded(sb, dateTimeValue.getHour(), (len == 1) ? 1 : 2);
                    break;
                }
                // Minutes and seconds follow the same rule: one letter prints unpadded, and two or
                // more pad to 2 digits.
                case 'm': {
                    len = countRepeats(s, i, ch);
                    appendPadded(sb, dateTimeValue.getMinute(), (len == 1) ? 1 : 2);
                    break;
                }
                case 's': {
                    len = countRepeats(s, i, ch);
                    appendPadded(sb, dateTimeValue.getSecond(), (len == 1) ? 1 : 2);
                    break;
                }
                case 'f':
                case 'F': {
                    if (ch == 'F') {
                    	trimZeros = true;
                    }
                    len = countRepeats(s, i, ch);
                    // At most seven fraction digits exist, because one second holds 10000000
                    // ticks.
                    if (len > 7) {
                        throw new InvalidFormatException("Invalid Format String");
                    }
                    // Keeps the ticks within the current second and drops the lowest 7-len digits.
                    // For 1234567 ticks and "fff" this gives 1234567 / 10000 = 123.
                    final int fraction = (int)(dateTimeValue.getTicks() % 10000000L / (long)Math.pow(10.0, 7 - len));
                    final int length = sb.length();
                    appendPadded(sb, fraction, len);
                    // 'F' strips trailing zeros from the digits just written, so 120 from "FFF"
                    // becomes "12" and a zero fraction becomes empty.
                    if (trimZeros) {
                        while (sb.length() > length && sb.charAt(sb.length() - 1) == '0') {
                            sb.setLength(sb.length() - 1);
                        }
                        // When every digit was stripped and the output just before them ends in
                        // '.', that dot is removed too. So "ss.FFF" with a zero fraction prints
                        // only the seconds.
                        if (fraction == 0 && length > 0 && sb.charAt(length - 1) == '.') {
                            sb.setLength(sb.length() - 1);
                        }
                        break;
                    }
                    break;
                }
                case 't': {
                    len = countRepeats(s, i, ch);
                    final String designator = (dateTimeValue.getHour() < 12) ? dateFormatInfo.getAmDesignator() : dateFormatInfo.getPmDesignator();
                    // A single 't' prints only the first character of the AM or PM designator, and
                    // nothing when that designator is empty.
                    if (len == 1) {
                        if (designator.length() >= 1) {
                            sb.append(designator.charAt(0));
                            break;
                        }
                        break;
                    }
                    else {
                        sb.append(designator);
                        break;
                    }
                }
                case 'z': {
                    len = countRepeats(s, i, ch);
                    final TimeSpan utcOffset = (timeSpan != null) ? timeSpan : TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), dateTimeValue);
                    // A zero offset gets '+'. The sign is written once and absolute hours and
                    // minutes follow, so an offset of minus 5:30 prints -05:30 and not -05:-30.
                    if (utcOffset.getTicks() >= 0L) {
                        sb.append('+');
                    }
                    else {
                        sb.append('-');
                    }
                    // "z" gives unpadded hours, "zz" two-digit hours, and three or more letters
                    // give hh:mm. For +2 hours, "z" prints +2 and "zzz" prints +02:00.
                    switch (len) {
                        default: {
                            sb.append(DigitFormat.format(Math.abs(utcOffset.getHours()), "D2"));
                            sb.append(':');
                            sb.append(DigitFormat.format(Math.abs(utcOffset.getMinutes()), "D2"));
                            break;
                        }
                        case 2: {
                            sb.append(DigitFormat.format(Math.abs(utcOffset.getHours()), "D2"));
                            break;
                        }
                        case 1: {
                            sb.append(Math.abs(utcOffset.getHours()));
                            break;
                        }
                    }
                    break;
                }
                case 'K': {
                    // Without an explicit offset, a non-local value prints "Z" when it is UTC and
                    // nothing when it is unspecified. Each 'K' consumes one character, so "KK"
                    // repeats the output.
                    if (timeSpan == null && dateTimeValue.getKind() != DateTimeKind.LOCAL) {
                        if (dateTimeValue.getKind() == DateTimeKind.UTC) {
                            sb.append('Z');
                        }
                        len = 1;
                        break;
                    }
                    final TimeSpan utcOffset2 = (timeSpan != null) ? timeSpan : TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), dateTimeValue);
                    if (utcOffset2.getTicks() >= 0L) {
                        sb.append('+');
                    }
                    else {
                        sb.append('-');
                    }
                    sb.append(DigitFormat.format(Math.abs(utcOffset2.getHours()), "D2"));
                    sb.append(':');
                    sb.append(DigitFormat.format(Math.abs(utcOffset2.getMinutes()), "D2"));
                    len = 1;
                    break;
                }
                case 'E': {
                    len = countRepeats(s, i, ch);
                    // Only a run of exactly four 'E' prints the day name; runs of any other length
                    // are consumed with no output.
                    if (len == 4) {
                        sb.append(dateFormatInfo.getDayName(dateFormatInfo.getCalendarObject().getDayOfWeek(dateTimeValue.toDateTime())));
                        break;
                    }
                    break;
                }
                case 'y': {
                    len = countRepeats(s, i, ch);
                    // One or two 'y' print the year modulo 100, padded to the run length, so 2009
                    // gives "9" for "y" and "09" for "yy". Longer runs pad the full year, so
                    // "yyyyy" gives "02009".
                    if (len <= 2) {
                        appendPadded(sb, dateFormatInfo.getCalendarObject().getYearOfDate(dateTimeValue.toDateTime()) % 100, len);
                        break;
                    }
                    appendPadded(sb, dateFormatInfo.getCalendarObject().getYearOfDate(dateTimeValue.toDateTime()), len);
                    break;
                }
                case 'M': {
                    len = countRepeats(s, i, ch);
                    final int month = dateFormatInfo.getCalendarObject().getMonth(dateTimeValue.toDateTime());
                    // "M" and "MM" print the month number, "MMM" the abbreviated name, and four or
                    // more letters the full name.
                    if (len <= 2) {
                        appendPadded(sb, month, len);
                        break;
                    }
                    if (len == 3) {
                        sb.append(dateFormatInfo.getAbbreviatedMonthName(month));
                        break;
                    }
                    // The genitive name is used only when the pattern also has a 'd' outside
                    // single quotes and the genitive array is non-empty. The array is indexed by
                    // month - 1 because months start at 1.
                    if (containsDayToken(s) && dateFormatInfo.getGenitiveMonthNamesCopy() != null && dateFormatInfo.getGenitiveMonthNamesCopy().length > 0) {
                        sb.append(dateFormatInfo.getGenitiveMonthNamesCopy()[month - 1]);
                        break;
                    }
                    sb.append(dateFormatInfo.getMonthName(month));
                    break;
                }
                case 'd': {
                    len = countRepeats(s, i, ch);
                    // "d" and "dd" print the day of the month, "ddd" the short day name, and four
                    // or more letters the full day name.
                    if (len <= 2) {
                        appendPadded(sb, dateFormatInfo.getCalendarObject().getDayOfMonth(dateTimeValue.toDateTime()), (len == 1) ? 1 : 2);
                        break;
                    }
                    if (len == 3) {
                        sb.append(dateFormatInfo.getShortDayName(dateFormatInfo.getCalendarObject().getDayOfWeek(dateTimeValue.toDateTime())));
                        break;
                    }
                    sb.append(dateFormatInfo.getDayName(dateFormatInfo.getCalendarObject().getDayOfWeek(dateTimeValue.toDateTime())));
                    break;
                }
                case 'a': {
                    len = countRepeats(s, i, ch);
                    // 'a' prints the full designator, whatever the length of the run.
                    sb.append((dateTimeValue.getHour() < 12) ? dateFormatInfo.getAmDesignator() : dateFormatInfo.getPmDesignator());
                    break;
                }
                case 'g': {
                    len = countRepeats(s, i, ch);
                    // A run of 'g' of any length prints the abbreviated era name once.
                    sb.append(dateFormatInfo.getAbbreviatedEraName(dateFormatInfo.getCalendarObject().getEra(dateTimeValue.toDateTime())));
                    break;
                }
                case '\\': {
                    // A backslash copies the next pattern character literally and consumes both
                    // characters; a backslash at the end of the pattern is an error.
                    if (i >= s.length() - 1) {
                        throw new InvalidFormatException("\\ at end of date time string");
                    }
                    sb.append(s.charAt(i + 1));
                    len = 2;
                    break;
                }
                case '%': {
                    // '%' consumes only itself, so the next character is read as its own token on
                    // the following iteration; "%d", for example, prints the day number. "%%" and
                    // a trailing '%' are rejected.
                    if (i >= s.length() - 1) {
                        throw new InvalidFormatException("% at end of date time string");
                    }
                    if (s.charAt(i + 1) == '%') {
                        throw new InvalidFormatException("%% in date string");
                    }
                    len = 1;
                    break;
                }
                default: {
                    // Any other character, spaces and punctuation included, is copied unchanged.
                    sb.append(ch);
                    len = 1;
                    break;
                }
            }
        }
        return sb.toString();
    }
    
    /**
     * Reports whether s holds a 'd' outside single-quoted text. Each single quote toggles the
     * quoted state, and double quotes are not tracked. In "'day' MMMM" the 'd' falls inside the
     * quotes, so false is returned.
     */
    private static boolean containsDayToken(final String s) {
        boolean inQuote = false;
        final char[] charArray = StringHelper.toCharArray(s);
        for (int i = 0; i < charArray.length; ++i) {
            if (charArray[i] == '\'') {
                inQuote = (!inQuote);
            }
            if (!inQuote && charArray[i] == 'd') {
                return true;
            }
        }
        return false;
    }
}
