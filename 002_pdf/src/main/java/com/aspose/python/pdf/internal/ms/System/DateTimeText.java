/*
 * Turns a DateTime into text, and text back into a DateTime, by walking a .NET pattern one run of
 * equal characters at a time. expand first replaces a one-letter standard format with its
 * invariant pattern. format then appends each field, while parseExact consumes the text through a
 * shared position cell and builds the result at the end. parse tries a fixed list of patterns in
 * order and keeps the first full match. Month and day names come from DateTime.monthName and
 * dayName for the given locale, and offsets come from the system default zone.
 */
package com.aspose.python.pdf.internal.ms.System;

import java.util.Locale;

/**
 * The .NET date and time format strings. Custom specifiers: d dd ddd dddd, M MM MMM MMMM, y yy
 * yyy yyyy, h hh H HH, m mm, s ss, f..fffffff, F..FFFFFFF, t tt, z zz zzz, K, ':' '/', quoted
 * text and '\' escapes. The one-letter standard formats expand to the invariant culture's
 * patterns.
 */
final class DateTimeText {
    private DateTimeText() {
    }

    /**
     * The invariant pattern of a one-letter standard format, or the format itself.
     */
    private static String expand(String format) {
        // Null or empty gives the 'G' pattern. Anything longer than one character is custom, so
        // "%d" stays as it is and format's '%' case turns it into the day number.
        if (format == null || format.length() == 0) {
            return "MM/dd/yyyy HH:mm:ss";
        }
        if (format.length() != 1) {
            return format;
        }
        switch (format.charAt(0)) {
            case 'd':
                return "MM/dd/yyyy";
            case 'D':
                return "dddd, dd MMMM yyyy";
            case 'f':
                return "dddd, dd MMMM yyyy HH:mm";
            case 'F':
                return "dddd, dd MMMM yyyy HH:mm:ss";
            case 'g':
                return "MM/dd/yyyy HH:mm";
            case 'G':
                return "MM/dd/yyyy HH:mm:ss";
            case 'M':
            case 'm':
                return "MMMM dd";
            case 'O':
            case 'o':
                return "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'fffffffK";
            case 'R':
            case 'r':
                return "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
            case 's':
                return "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
            case 't':
                return "HH:mm";
            case 'T':
                return "HH:mm:ss";
            case 'u':
                return "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
            case 'U':
                return "dddd, dd MMMM yyyy HH:mm:ss";
            case 'Y':
            case 'y':
                return "yyyy MMMM";
            default:
                // A single letter that is not a standard format throws even when it is a valid
                // custom specifier, so a lone custom letter needs a '%' prefix.
                throw new FormatException2("Input string was not in a correct format.");
        }
    }

    static String format(DateTime value, String format, Locale locale) {
        // RFC 1123 and the universal sortable form are written in UTC with English names whatever
        // the provider; 'U' also switches to UTC but keeps the locale.
        if ("R".equals(format) || "r".equals(format) || "u".equals(format)) {
            value = value.toUniversalTime();
            locale = Locale.ENGLISH;
        }
        if ("U".equals(format)) {
            value = value.toUniversalTime();
        }
        String pattern = expand(format);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            // n is the length of the run of this character, and each case consumes the whole run,
            // so "MMMM" is one token, not four.
            int n = run(pattern, i);
            switch (c) {
                case 'd':
                    if (n == 1) {
                        sb.append(value.getDay());
                    } else if (n == 2) {
                        pad(sb, value.getDay(), 2);
                    } else {
                        // Three d's give the abbreviated day name, and four or more give the full
                        // name.
                        sb.append(DateTime.dayName(locale, value.getDayOfWeek(), n == 3));
                    }
                    break;
                case 'M':
                    if (n == 1) {
                        sb.append(value.getMonth());
                    } else if (n == 2) {
                        pad(sb, value.getMonth(), 2);
                    } else {
                        sb.append(DateTime.monthName(locale, value.getMonth(), n == 3));
                    }
                    break;
                case 'y':
                    if (n == 1) {
                        // 'y' prints the year modulo 100 without padding and 'yy' pads it to two
                        // digits, so 2005 gives "5" and "05". Three or more pad the full year to
                        // the run length, so year 5 with "yyyy" gives "0005".
                        sb.append(value.getYear() % 100);
                    } else if (n == 2) {
                        pad(sb, value.getYear() % 100, 2);
                    } else {
                        pad(sb, value.getYear(), n);
                    }
                    break;
                case 'h': {
                    // On the 12-hour clock, hours 0 and 12 both print as 12; runs longer than two
                    // still pad to two digits.
                    int h = value.getHour() % 12;
                    pad(sb, h == 0 ? 12 : h, Math.min(n, 2));
                    break;
                }
                case 'H':
                    pad(sb, value.getHour(), Math.min(n, 2));
                    break;
                case 'm':
                    pad(sb, value.getMinute(), Math.min(n, 2));
                    break;
                case 's':
                    pad(sb, value.getSecond(), Math.min(n, 2));
                    break;
                case 'f':
                case 'F': {
                    // The ticks within the second, zero-padded to seven digits and cut to the run
                    // length: 0.5 s is 5,000,000 ticks, so "fff" gives "500".
                    long fraction = value.getTicks() % DateTime.TICKS_PER_SECOND;
                    String digits = String.format("%07d", fraction).substring(0, Math.min(n, 7));
                    // 'F' drops trailing zeros, so "FFF" on 0.5 s gives "5". When nothing is left,
                    // a '.' just written is removed too, so "ss.FFF" on a whole second ends at the
                    // seconds.
                    if (c == 'F') {
                        int end = digits.length();
                        while (end > 0 && digits.charAt(end - 1) == '0') {
                            end--;
                        }
                        digits = digits.substring(0, end);
                        if (digits.length() == 0 && sb.length() > 0 && sb.charAt(sb.length() - 1) == '.') {
                            sb.setLength(sb.length() - 1);
                        }
                    }
                    sb.append(digits);
                    break;
                }
                case 't':
                    // 't' gives A or P, and any longer run gives AM or PM, in English letters
                    // whatever the locale.
                    sb.append(n == 1 ? (value.getHour() < 12 ? "A" : "P") : (value.getHour() < 12 ? "AM" : "PM"));
                    break;
                case 'z':
                    appendOffset(sb, value, n);
                    break;
                case 'K':
                    // K writes Z for UTC, the full +hh:mm offset for Local, and nothing for
                    // Unspecified.
                    if (value.getKind() == DateTime.KIND_UTC) {
                        sb.append('Z');
                    } else if (value.getKind() == DateTime.KIND_LOCAL) {
                        appendOffset(sb, value, 3);
                    }
                    break;
                case '\'':
                case '"': {
                    // Quoted text is copied without its quotes, and i jumps past the closing
                    // quote, skipping the i += n step.
                    int end = pattern.indexOf(c, i + 1);
                    if (end < 0) {
                        throw new FormatException2("Cannot find a matching quote character for the character '" + c + "'.");
                    }
                    sb.append(pattern, i + 1, end);
                    i = end + 1;
                    continue;
                }
                case '\\':
                    // A backslash copies the next pattern character as it is; a trailing backslash
                    // copies nothing.
                    if (i + 1 < pattern.length()) {
                        sb.append(pattern.charAt(i + 1));
                    }
                    i += 2;
                    continue;
                case '%':
                    // '%' only marks a one-letter custom format and prints nothing.
                    i++;
                    continue;
                default:
                    // Any other character, ':' and '/' included, is copied literally, so
                    // separators never follow the culture.
                    sb.append(pattern, i, i + n);
                    break;
            }
            i += n;
        }
        return sb.toString();
    }

    /**
     * Counts how many times the character at i repeats from i on; the result is at least 1.
     */
    private static int run(String pattern, int i) {
        char c = pattern.charAt(i);
        int j = i;
        while (j < pattern.length() && pattern.charAt(j) == c) {
            j++;
        }
        return j - i;
    }

    /**
     * Left-pads with zeros to the width; a longer value is kept whole, so pad(sb, 2024, 2) appends
     * "2024".
     */
    private static void pad(StringBuilder sb, int value, int width) {
        String s = Integer.toString(value);
        for (int k = s.length(); k < width; k++) {
            sb.append('0');
        }
        sb.append(s);
    }

    private static void appendOffset(StringBuilder sb, DateTime value, int n) {
        // The system default zone's offset at the instant the value stands for; an Unspecified
        // value is read as local time there.
        int seconds = java.time.ZoneId.systemDefault().getRules()
                .getOffset(java.time.Instant.ofEpochMilli(value.toEpochMillis())).getTotalSeconds();
        // A UTC value shows a zero offset.
        if (value.getKind() == DateTime.KIND_UTC) {
            seconds = 0;
        }
        sb.append(seconds < 0 ? '-' : '+');
        int abs = Math.abs(seconds);
        // n = 1 gives unpadded hours (+2), n = 2 padded hours (+02), and 3 or more adds the
        // minutes (+02:00). An offset of -19,800 s prints as -05:30.
        if (n == 1) {
            sb.append(abs / 3600);
        } else {
            pad(sb, abs / 3600, 2);
            if (n >= 3) {
                sb.append(':');
                pad(sb, abs / 60 % 60, 2);
            }
        }
    }

    /**
     * Tried in this order, and parse keeps the first pattern that consumes the whole text. K also
     * matches when no offset is present, so one entry covers ISO text with and without a zone. The
     * unquoted T falls through to the literal case.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-ddTHH:mm:ss.FFFFFFFK", "yyyy-MM-ddTHH:mm:ssK", "yyyy-MM-ddTHH:mmK", "yyyy-MM-dd HH:mm:ss.FFFFFFFK",
            "yyyy-MM-dd HH:mm:ssK", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd",
            "MM/dd/yyyy HH:mm:ss.FFFFFFF", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy HH:mm", "MM/dd/yyyy h:mm:ss tt",
            "MM/dd/yyyy h:mm tt", "MM/dd/yyyy", "dd MMMM yyyy HH:mm:ss", "dd MMMM yyyy", "dd MMM yyyy", "MMMM dd, yyyy",
            "MMM dd, yyyy", "dddd, dd MMMM yyyy HH:mm:ss", "dddd, dd MMMM yyyy", "ddd, dd MMM yyyy HH:mm:ss 'GMT'",
            "HH:mm:ss", "HH:mm",
    };

    /**
     * The first of the common patterns the trimmed text matches, or null.
     */
    static DateTime parse(String text, Locale locale) {
        if (text == null) {
            throw new ArgumentNullException2("s");
        }
        // Only leading and trailing whitespace is trimmed; the spacing inside the text must match
        // a pattern exactly.
        String s = text.trim();
        for (String pattern : PATTERNS) {
            DateTime value = parseExact(s, pattern, locale);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * The date and time of text written exactly in the custom format, or null when it does not
     * match. Fields not in the format keep their MinValue values; a time alone is on MinValue's
     * date. "GMT", 'Z' and numeric offsets make the result UTC and then local time.
     */
    static DateTime parseExact(String text, String format, Locale locale) {
        // expand throws FormatException2 for an unknown one-letter format before any text is read.
        String pattern = expand(format);
        int[] pos = {0};
        int year = 1;
        int month = 1;
        int day = 1;
        int hour = 0;
        int minute = 0;
        int second = 0;
        long fraction = 0;
        // pm stays -1 when the pattern has no 't' field, and Integer.MIN_VALUE in offsetSeconds
        // means no offset was read.
        int pm = -1;
        int offsetSeconds = Integer.MIN_VALUE;
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            int n = run(pattern, i);
            switch (c) {
                case 'd':
                    if (n <= 2) {
                        day = number(text, pos, n, 2);
                    } else if (!name(text, pos, locale, false, n == 3)) {
                        return null;
                    }
                    break;
                case 'M':
                    if (n <= 2) {
                        month = number(text, pos, n, 2);
                    } else {
                        // Names are tried from January on as case-insensitive prefixes; no match
                        // gives -1, which the check after the switch catches.
                        month = monthFromName(text, pos, locale, n == 3);
                    }
                    break;
                case 'y':
                    // One or two y's read one or two digits with a two-digit window: below 30 is
                    // 20xx, otherwise 19xx, so "24" is 2024 and "85" is 1985. Three y's read 3 or
                    // 4 digits, and four read exactly 4.
                    year = number(text, pos, n <= 2 ? n : n, n <= 2 ? 2 : 4);
                    if (n <= 2 && year >= 0) {
                        year += year < 30 ? 2000 : 1900;
                    }
                    break;
                case 'h':
                case 'H':
                    // h and H read the same way; the AM/PM adjustment happens after the loop.
                    hour = number(text, pos, n, 2);
                    break;
                case 'm':
                    minute = number(text, pos, n, 2);
                    break;
                case 's':
                    second = number(text, pos, n, 2);
                    break;
                case 'f':
                case 'F': {
                    int start = pos[0];
                    // Reads at most n digits: 'f' needs exactly n, while 'F' accepts fewer.
                    while (pos[0] < text.length() && pos[0] - start < n && Character.isDigit(text.charAt(pos[0]))) {
                        pos[0]++;
                    }
                    String digits = text.substring(start, pos[0]);
                    if (c == 'f' && digits.length() != n) {
                        return null;
                    }
                    if (digits.length() == 0 && c == 'F' && start > 0 && text.charAt(start - 1) == '.') {
                        break;
                    }
                    // The digits are right-padded to seven places to make ticks, so "5" becomes
                    // 5,000,000 ticks, half a second.
                    fraction = digits.length() == 0 ? 0 : Long.parseLong((digits + "0000000").substring(0, 7));
                    break;
                }
                case 't':
                    // Compares only the first n letters, ignoring case, so "t" accepts A or P and
                    // "tt" accepts AM or PM.
                    if (text.regionMatches(true, pos[0], "AM", 0, n)) {
                        pm = 0;
                    } else if (text.regionMatches(true, pos[0], "PM", 0, n)) {
                        pm = 1;
                    } else {
                        return null;
                    }
                    pos[0] += n;
                    break;
                case 'z':
                case 'K':
                    // Z sets a zero offset. + or - followed by one or two hour digits and an
                    // optional :mm sets a signed offset, so "+05:30" is 19,800 s. With no offset,
                    // K carries on while z fails.
                    if (pos[0] < text.length() && (text.charAt(pos[0]) == 'Z' || text.charAt(pos[0]) == 'z')) {
                        offsetSeconds = 0;
                        pos[0]++;
                    } else if (pos[0] < text.length() && (text.charAt(pos[0]) == '+' || text.charAt(pos[0]) == '-')) {
                        int sign = text.charAt(pos[0]) == '-' ? -1 : 1;
                        pos[0]++;
                        int hh = number(text, pos, 1, 2);
                        int mm = 0;
                        if (pos[0] < text.length() && text.charAt(pos[0]) == ':') {
                            pos[0]++;
                            mm = number(text, pos, 2, 2);
                        }
                        if (hh < 0 || mm < 0) {
                            return null;
                        }
                        offsetSeconds = sign * (hh * 3600 + mm * 60);
                    } else if (c == 'z') {
                        return null;
                    }
                    break;
                case '\'':
                case '"': {
                    int end = pattern.indexOf(c, i + 1);
                    if (end < 0) {
                        return null;
                    }
                    String literal = pattern.substring(i + 1, end);
                    // Literals match case-sensitively at the current position.
                    if (!text.startsWith(literal, pos[0])) {
                        return null;
                    }
                    // A quoted GMT, as in the RFC 1123 pattern, marks the time as UTC.
                    if (literal.equals("GMT")) {
                        offsetSeconds = 0;
                    }
                    pos[0] += literal.length();
                    i = end + 1;
                    continue;
                }
                case '\\':
                    // An escaped character must appear in the text exactly as written.
                    if (i + 1 >= pattern.length() || pos[0] >= text.length() || text.charAt(pos[0]) != pattern.charAt(i + 1)) {
                        return null;
                    }
                    pos[0]++;
                    i += 2;
                    continue;
                default:
                    for (int k = 0; k < n; k++) {
                        // Every other pattern character must appear in the text as many times as
                        // it repeats in the run.
                        if (pos[0] >= text.length() || text.charAt(pos[0]) != c) {
                            return null;
                        }
                        pos[0]++;
                    }
                    break;
            }
            // number and monthFromName report failure as -1, so any negative field ends the match
            // here.
            if (year < 0 || month < 0 || day < 0 || hour < 0 || minute < 0 || second < 0) {
                return null;
            }
            i += n;
        }
        // Any text left over after the pattern is a mismatch.
        if (pos[0] != text.length()) {
            return null;
        }
        // On a 12-hour clock, "2:05 PM" becomes 14:05 and "12:00 AM" becomes 00:00, while 12 PM
        // stays 12.
        if (pm == 1 && hour < 12) {
            hour += 12;
        } else if (pm == 0 && hour == 12) {
            hour = 0;
        }
        try {
            // The constructor rejects impossible values such as February 30 or hour 25, and the
            // catch turns that into null.
            DateTime value = new DateTime(year, month, day, hour, minute, second, 0);
            value = value.addTicks(fraction);
            if (offsetSeconds != Integer.MIN_VALUE) {
                // Subtracting the offset gives UTC ticks, and toLocalTime then moves them to the
                // system zone. "14:30:00+02:00" becomes 12:30 UTC, and the result has kind Local.
                // Without an offset the kind stays Unspecified.
                value = new DateTime(value.getTicks() - offsetSeconds * DateTime.TICKS_PER_SECOND, DateTime.KIND_UTC)
                        .toLocalTime();
            }
            return value;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Reads between min and max digits; -1 when there are fewer than min.
     */
    private static int number(String text, int[] pos, int min, int max) {
        int start = pos[0];
        // Reads digits up to the larger of min and max.
        while (pos[0] < text.length() && pos[0] - start < Math.max(min, max) && Character.isDigit(text.charAt(pos[0]))) {
            pos[0]++;
        }
        // Fewer than min digits, or none, gives -1.
        if (pos[0] - start < min || pos[0] == start) {
            return -1;
        }
        return Integer.parseInt(text.substring(start, pos[0]));
    }

    private static boolean name(String text, int[] pos, Locale locale, boolean month, boolean abbreviated) {
        // Tries Sunday through Saturday in the locale, ignoring case, and consumes the first name
        // that the text starts with.
        for (int k = 0; k < 7; k++) {
            String name = DateTime.dayName(locale, k, abbreviated);
            if (text.regionMatches(true, pos[0], name, 0, name.length())) {
                pos[0] += name.length();
                return true;
            }
        }
        return false;
    }

    private static int monthFromName(String text, int[] pos, Locale locale, boolean abbreviated) {
        for (int k = 1; k <= 12; k++) {
            String name = DateTime.monthName(locale, k, abbreviated);
            // An empty name would match at any position, so it is skipped.
            if (name.length() > 0 && text.regionMatches(true, pos[0], name, 0, name.length())) {
                pos[0] += name.length();
                return k;
            }
        }
        return -1;
    }
}
