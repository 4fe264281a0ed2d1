/*
 * Keeps a date as a tick count plus a kind, and derives every calendar field from those ticks:
 * java.time.LocalDate gives the day part and plain division gives the time of day. Conversions to
 * and from java.util.Date, epoch milliseconds and local or UTC time shift by the system default
 * zone's offset, depending on the kind. Arithmetic and conversions return new instances, and each
 * one passes the constructor's range check; only CloneTo writes into an existing object. Text goes
 * through DateTimeText. localeOf reduces the provider to a Locale, and monthName and dayName read
 * names from DateFormatSymbols.
 */
package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.runtime.ObjectBase;

import java.text.DateFormatSymbols;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.Locale;

/**
 * A date and time of day (the .NET DateTime): a count of 100-nanosecond ticks since 0001-01-01
 * 00:00:00 in the proleptic Gregorian calendar, with a kind that says whether it is local time
 * (2), UTC (1) or unspecified (0). Text forms use .NET format strings.
 */
public final class DateTime extends ObjectBase<DateTime> implements Comparable<DateTime> {
    /**
     * Units in 100-nanosecond ticks: a millisecond is 10,000 ticks, and each larger unit is the
     * one before times 1000, 60, 60 or 24.
     */
    public static final long TICKS_PER_MILLISECOND = 10000L;
    public static final long TICKS_PER_SECOND = 10000000L;
    public static final long TICKS_PER_MINUTE = 600000000L;
    public static final long TICKS_PER_HOUR = 36000000000L;
    public static final long TICKS_PER_DAY = 864000000000L;
    /**
     * The last tick of 9999-12-31, one tick before 10000-01-01; the constructor rejects any count
     * above it.
     */
    private static final long MAX_TICKS = 3155378975999999999L;
    /**
     * Ticks from 0001-01-01 to 1970-01-01.
     */
    private static final long UNIX_EPOCH_TICKS = 621355968000000000L;
    /**
     * Equal to UNIX_EPOCH_TICKS / TICKS_PER_DAY; adding it to a LocalDate epoch day gives whole
     * days since MinValue.
     */
    private static final long DAYS_TO_1970 = 719162L;

    public static final int KIND_UNSPECIFIED = 0;
    public static final int KIND_UTC = 1;
    public static final int KIND_LOCAL = 2;

    public static final DateTime MIN_VALUE = new DateTime(0L);
    public static final DateTime MAX_VALUE = new DateTime(MAX_TICKS);
    /**
     * Aliases of the one MIN_VALUE object, so == holds between any two of them.
     */
    public static final DateTime MinValue = MIN_VALUE;
    public static final DateTime minValue = MIN_VALUE;
    public static final DateTime EMPTY = MIN_VALUE;
    public static final DateTime DEFAULT_VALUE = MIN_VALUE;
    public static final DateTime zero = MIN_VALUE;

    /**
     * Changed after construction only by CloneTo; every other operation builds a new DateTime.
     */
    private long ticks;
    private int kind;

    public DateTime() {
        this(0L);
    }

    public DateTime(long ticks) {
        this(ticks, KIND_UNSPECIFIED);
    }

    /**
     * Every other constructor ends here, so this range check covers them all; the kind is stored
     * as given.
     */
    public DateTime(long ticks, int kind) {
        if (ticks < 0 || ticks > MAX_TICKS) {
            throw new ArgumentOutOfRangeException3("ticks", "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
        }
        this.ticks = ticks;
        this.kind = kind;
    }

    public DateTime(int year, int month, int day) {
        this(year, month, day, 0, 0, 0, 0);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second) {
        this(year, month, day, hour, minute, second, 0);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        this(year, month, day, hour, minute, second, millisecond, KIND_UNSPECIFIED);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int kind) {
        // Each part validates its own fields first, so an invalid date or time throws before the
        // tick sum is range-checked.
        this(dateToTicks(year, month, day) + timeToTicks(hour, minute, second, millisecond), kind);
    }

    private static long dateToTicks(int year, int month, int day) {
        // The month is tested before daysInMonth runs, so LocalDate.of never sees a month outside
        // 1–12; February 29 passes only in leap years.
        if (year < 1 || year > 9999 || month < 1 || month > 12 || day < 1 || day > daysInMonth(year, month)) {
            throw new ArgumentOutOfRangeException3(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        }
        // Epoch day 0 is 1970-01-01, so adding DAYS_TO_1970 gives days since 0001-01-01; for
        // 1970-01-01 the result is exactly UNIX_EPOCH_TICKS.
        return (LocalDate.of(year, month, day).toEpochDay() + DAYS_TO_1970) * TICKS_PER_DAY;
    }

    private static long timeToTicks(int hour, int minute, int second, int millisecond) {
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59 || millisecond < 0
                || millisecond > 999) {
            throw new ArgumentOutOfRangeException3(null, "Hour, Minute, and Second parameters describe an un-representable DateTime.");
        }
        // The long constants make each product a long, so nothing overflows; 23:59:59.999 gives
        // 863,999,990,000 ticks, one millisecond short of a day.
        return hour * TICKS_PER_HOUR + minute * TICKS_PER_MINUTE + second * TICKS_PER_SECOND
                + millisecond * TICKS_PER_MILLISECOND;
    }

    /**
     * LocalDate.of throws java.time.DateTimeException for a month outside 1–12.
     */
    public static int daysInMonth(int year, int month) {
        return LocalDate.of(year, month, 1).lengthOfMonth();
    }

    public static boolean isLeapYear(int year) {
        return LocalDate.of(year, 1, 1).isLeapYear();
    }

    public static DateTime fromTicks(long ticks) {
        return new DateTime(ticks);
    }

    // 1899-12-30, day 0 of the OLE Automation date (days as a double; the fraction is the time of day).
    private static final long OA_EPOCH_TICKS = 599264352000000000L;

    /**
     * The date of an OLE Automation day count. Below zero the whole days count back from the epoch
     * while the fraction still counts forward as the time of day.
     */
    public static DateTime fromDouble(double value) {
        // Rounds half away from zero to the nearest millisecond; the cast then truncates toward
        // zero.
        long millis = (long) (value * 86400000.0 + (value >= 0 ? 0.5 : -0.5));
        if (millis < 0) {
            // For a negative count, this flips the time-of-day remainder so that it counts
            // forward. For -1.25 the count is -108,000,000 ms with a remainder of -21,600,000, so
            // millis becomes -64,800,000, which is day -1 at 06:00.
            millis -= (millis % 86400000L) * 2;
        }
        return new DateTime(OA_EPOCH_TICKS + millis * TICKS_PER_MILLISECOND);
    }

    /**
     * This date as an OLE Automation day count (the inverse of fromDouble).
     */
    public double toDouble() {
        // Integer division drops any sub-millisecond ticks.
        long millis = (ticks - OA_EPOCH_TICKS) / TICKS_PER_MILLISECOND;
        if (millis < 0) {
            long fraction = millis % 86400000L;
            if (fraction != 0) {
                // Reverses fromDouble's flip. For -64,800,000 ms the remainder is also
                // -64,800,000, so millis falls by 2 × 21,600,000 to -108,000,000, which divides to
                // -1.25. A whole negative day has remainder 0 and is left alone.
                millis -= (86400000L + fraction) * 2;
            }
        }
        return (double) millis / 86400000.0;
    }

    // ---------------------------------------------------------------- now and Java dates

    public static DateTime getNow() {
        return fromJavaMillis(System.currentTimeMillis(), true);
    }

    public static DateTime now() {
        return getNow();
    }

    public static DateTime getUtcNow() {
        return fromJavaMillis(System.currentTimeMillis(), false);
    }

    public static DateTime getToday() {
        // getDate keeps the kind, so this is midnight of the local date with kind Local.
        return getNow().getDate();
    }

    private static DateTime fromJavaMillis(long millis, boolean local) {
        // The system default zone's offset at that instant, in milliseconds; in a zone at UTC+2 it
        // adds 7,200,000 ms, so the ticks read as local wall time.
        long offset = local ? ZoneId.systemDefault().getRules().getOffset(java.time.Instant.ofEpochMilli(millis)).getTotalSeconds()
                * 1000L : 0L;
        return new DateTime(UNIX_EPOCH_TICKS + (millis + offset) * TICKS_PER_MILLISECOND, local ? KIND_LOCAL : KIND_UTC);
    }

    /**
     * The local time of a java.util.Date; null gives MinValue.
     */
    public static DateTime fromJava(Date date) {
        return date == null ? MIN_VALUE : fromJavaMillis(date.getTime(), true);
    }

    public static DateTime fromDate(Date date) {
        return fromJava(date);
    }

    public static DateTime fromJavaDate(Date date) {
        return fromJava(date);
    }

    /**
     * The instant this time stands for; a time that is not UTC is read as local time.
     */
    public static Date toJava(DateTime value) {
        return new Date(value.toEpochMillis());
    }

    public static Date toDate(DateTime value) {
        return toJava(value);
    }

    public static Date toJavaDate(DateTime value) {
        return toJava(value);
    }

    public Date toJava() {
        return toJava(this);
    }

    public long toEpochMillis() {
        // Division truncates toward zero and drops sub-millisecond ticks.
        long millis = (ticks - UNIX_EPOCH_TICKS) / TICKS_PER_MILLISECOND;
        // Both Local and Unspecified times are taken as local wall time and shifted back by the
        // zone offset.
        if (kind != KIND_UTC) {
            millis -= offsetMillisAtLocal(millis);
        }
        return millis;
    }

    private static long offsetMillisAtLocal(long localMillis) {
        // Reads the milliseconds as a wall-clock date-time, with UTC here only fixing the
        // reference point, and asks the zone rules for the offset at that local time. floorDiv
        // keeps times before 1970 on the right second.
        java.time.LocalDateTime ldt = java.time.LocalDateTime.ofEpochSecond(Math.floorDiv(localMillis, 1000L), 0, ZoneOffset.UTC);
        return ZoneId.systemDefault().getRules().getOffset(ldt).getTotalSeconds() * 1000L;
    }

    /**
     * The same instant in local time; a local time is returned unchanged.
     */
    public DateTime toLocalTime() {
        if (kind == KIND_LOCAL) {
            return this;
        }
        // An Unspecified time gets here and is read as UTC, unlike toUniversalTime and
        // toEpochMillis, which read it as local.
        long utcMillis = (ticks - UNIX_EPOCH_TICKS) / TICKS_PER_MILLISECOND;
        long offset = ZoneId.systemDefault().getRules().getOffset(java.time.Instant.ofEpochMilli(utcMillis)).getTotalSeconds();
        // The offset is found at the UTC instant and added in seconds, so a UTC+2 zone moves 10:00
        // to 12:00.
        return new DateTime(ticks + offset * TICKS_PER_SECOND, KIND_LOCAL);
    }

    public static DateTime toLocal(DateTime value) {
        return value.toLocalTime();
    }

    /**
     * The same instant in UTC; a UTC time is returned unchanged.
     */
    public DateTime toUniversalTime() {
        if (kind == KIND_UTC) {
            return this;
        }
        // Local and Unspecified times are both read as local wall time, and the offset in force at
        // that wall time is subtracted.
        long localMillis = (ticks - UNIX_EPOCH_TICKS) / TICKS_PER_MILLISECOND;
        return new DateTime(ticks - offsetMillisAtLocal(localMillis) * TICKS_PER_MILLISECOND, KIND_UTC);
    }

    // ---------------------------------------------------------------- fields

    public long getTicks() {
        return ticks;
    }

    /**
     * The time between value and this date, as the difference of their ticks (kinds as they are).
     */
    public TimeSpan subtract(DateTime value) {
        return new TimeSpan(getTicks() - value.getTicks());
    }

    public int getKind() {
        return kind;
    }

    private LocalDate localDate() {
        // Days since MinValue minus DAYS_TO_1970 is the epoch day LocalDate expects; each date
        // getter builds this LocalDate again.
        return LocalDate.ofEpochDay(ticks / TICKS_PER_DAY - DAYS_TO_1970);
    }

    public int getYear() {
        return localDate().getYear();
    }

    public int getMonth() {
        return localDate().getMonthValue();
    }

    public int getDay() {
        return localDate().getDayOfMonth();
    }

    public int getHour() {
        // Each time-of-day field is the count of whole units modulo the next unit up, so no
        // LocalDate is needed.
        return (int) (ticks / TICKS_PER_HOUR % 24);
    }

    public int getMinute() {
        return (int) (ticks / TICKS_PER_MINUTE % 60);
    }

    public int getSecond() {
        return (int) (ticks / TICKS_PER_SECOND % 60);
    }

    public int getMillisecond() {
        return (int) (ticks / TICKS_PER_MILLISECOND % 1000);
    }

    /**
     * 0 for Sunday through 6 for Saturday.
     */
    public int getDayOfWeek() {
        // MinValue, 0001-01-01, is a Monday: day 0 gives (0 + 1) % 7 = 1, and every seventh day
        // after it returns to 1.
        return (int) ((ticks / TICKS_PER_DAY + 1) % 7);
    }

    public int getDayOfYear() {
        return localDate().getDayOfYear();
    }

    /**
     * Midnight of the same day, with the same kind.
     */
    public DateTime getDate() {
        // Ticks are never negative, so the remainder is the time of day and subtracting it leaves
        // midnight.
        return new DateTime(ticks - ticks % TICKS_PER_DAY, kind);
    }

    /**
     * Ticks since midnight.
     */
    public long getTimeOfDayTicks() {
        return ticks % TICKS_PER_DAY;
    }

    // ---------------------------------------------------------------- arithmetic

    public DateTime addTicks(long value) {
        // The constructor throws ArgumentOutOfRangeException3 when the sum leaves the
        // MinValue–MaxValue range.
        return new DateTime(ticks + value, kind);
    }

    private DateTime addScaled(double value, long scale) {
        // scale / TICKS_PER_MILLISECOND is the exact number of milliseconds per unit, and the
        // product is rounded to a whole millisecond. addDays(1.5) adds 129,600,000 ms, while
        // addMilliseconds(0.4) rounds to 0 and adds nothing.
        long millis = Math.round(value * (scale / TICKS_PER_MILLISECOND));
        return addTicks(millis * TICKS_PER_MILLISECOND);
    }

    public DateTime addMilliseconds(double value) {
        return addScaled(value, TICKS_PER_MILLISECOND);
    }

    public DateTime addSeconds(double value) {
        return addScaled(value, TICKS_PER_SECOND);
    }

    public DateTime addMinutes(double value) {
        return addScaled(value, TICKS_PER_MINUTE);
    }

    public DateTime addHours(double value) {
        return addScaled(value, TICKS_PER_HOUR);
    }

    public DateTime addDays(double value) {
        return addScaled(value, TICKS_PER_DAY);
    }

    /**
     * The same day and time some months later; a day past the end of the target month becomes
     * its last day (Jan 31 plus one month is Feb 28 or 29).
     */
    public DateTime addMonths(int months) {
        // plusMonths clamps the day to the target month's length; rebuilding through dateToTicks
        // keeps the time of day and throws if the year leaves 1–9999.
        LocalDate d = localDate().plusMonths(months);
        return new DateTime(dateToTicks(d.getYear(), d.getMonthValue(), d.getDayOfMonth()) + ticks % TICKS_PER_DAY, kind);
    }

    public DateTime addYears(int years) {
        // Counted as months, so February 29 plus one year becomes February 28.
        return addMonths(years * 12);
    }

    // ---------------------------------------------------------------- comparison

    /**
     * Compares the ticks only; the kind is ignored.
     */
    @Override
    public int compareTo(DateTime other) {
        return Long.compare(ticks, other.ticks);
    }

    public static int compare(DateTime a, DateTime b) {
        return a.compareTo(b);
    }

    /**
     * Like equals, these look at ticks only, so a UTC and a Local time with the same ticks are
     * equal.
     */
    public static boolean areEqual(DateTime a, DateTime b) {
        return a.ticks == b.ticks;
    }

    public static boolean notEquals(DateTime a, DateTime b) {
        return a.ticks != b.ticks;
    }

    public static boolean isBefore(DateTime a, DateTime b) {
        return a.ticks < b.ticks;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateTime && ((DateTime) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit ticks into 32 bits as Long.hashCode does; it uses only the ticks, which
        // matches equals.
        return (int) (ticks ^ (ticks >>> 32));
    }

    public DateTime toUtc() {
        return toUniversalTime();
    }

    public DateTime deepClone() {
        return copy();
    }

    /**
     * Both of these delegate to CloneTo, which overwrites the target's ticks and kind.
     */
    public void copyTo(DateTime other) {
        CloneTo(other);
    }

    public void cloneTo(DateTime other) {
        CloneTo(other);
    }

    /**
     * Clone and deepClone both return this new instance with the same ticks and kind.
     */
    public DateTime copy() {
        return new DateTime(ticks, kind);
    }

    @Override
    public void CloneTo(DateTime other) {
        other.ticks = ticks;
        other.kind = kind;
    }

    @Override
    public DateTime Clone() {
        return copy();
    }

    // ---------------------------------------------------------------- text

    /**
     * The general form "MM/dd/yyyy HH:mm:ss" of the invariant culture.
     */
    @Override
    public String toString() {
        return format("G", (FormatProvider) null);
    }

    public String toString(String format) {
        return format(format, (FormatProvider) null);
    }

    public String toString(String format, FormatProvider provider) {
        return format(format, provider);
    }

    public String format(String format) {
        return format(format, (FormatProvider) null);
    }

    public String format(String format, FormatProvider provider) {
        // Only the provider's locale reaches DateTimeText; nothing else in the provider is read.
        return DateTimeText.format(this, format, localeOf(provider));
    }

    public String format(String format, com.aspose.python.pdf.internal.imaging.internal.arrays4.FormatProvider provider) {
        return DateTimeText.format(this, format, localeOf(provider));
    }

    public static String format(DateTime value, String format) {
        return value.format(format);
    }

    public static String format(DateTime value, String format, FormatProvider provider) {
        return value.format(format, provider);
    }

    /**
     * The locale whose month and day names a provider calls for: a culture's own, the root locale
     * otherwise.
     */
    static Locale localeOf(Object provider) {
        // Both provider families reduce to a Locale; null or any other type falls back to
        // Locale.ROOT, which monthName and dayName read as English.
        if (provider instanceof CultureInfo) {
            return ((CultureInfo) provider).getLocale();
        }
        if (provider instanceof com.aspose.python.pdf.internal.imaging.internal.globalization.Culture) {
            return ((com.aspose.python.pdf.internal.imaging.internal.globalization.Culture) provider).getLocale();
        }
        return Locale.ROOT;
    }

    public static DateTime parse(String text) {
        return parse(text, (FormatProvider) null);
    }

    /**
     * Reads the common forms: ISO 8601 ("2024-03-05", "2024-03-05T14:30:00.5Z",
     * "2024-03-05 14:30:00"), "MM/dd/yyyy[ HH:mm[:ss]]", "dd MMMM yyyy", RFC 1123 and "yyyy-MM-dd
     * HH:mm:ssZ". Text in none of them throws FormatException2.
     */
    public static DateTime parse(String text, FormatProvider provider) {
        // DateTimeText.parse returns null for text it cannot read, and here that null becomes
        // FormatException2; null text throws ArgumentNullException2 from DateTimeText.
        DateTime result = DateTimeText.parse(text, localeOf(provider));
        if (result == null) {
            throw new FormatException2("String was not recognized as a valid DateTime.");
        }
        return result;
    }

    public static DateTime parse(String text, com.aspose.python.pdf.internal.imaging.internal.arrays4.FormatProvider provider) {
        DateTime result = DateTimeText.parse(text, localeOf(provider));
        if (result == null) {
            throw new FormatException2("String was not recognized as a valid DateTime.");
        }
        return result;
    }

    /**
     * Parses text into result[0]; text that cannot be read leaves MinValue there and returns
     * false.
     */
    public static boolean tryParse(String text, DateTime[] result) {
        // Null is checked here because DateTimeText.parse throws on it; result must have at least
        // one element.
        DateTime value = text == null ? null : DateTimeText.parse(text, Locale.ROOT);
        result[0] = value == null ? MIN_VALUE : value;
        return value != null;
    }

    /**
     * Parses text with the provider's month and day names (the styles are not applied); text
     * that cannot be read leaves MinValue in result[0] and returns false.
     */
    public static boolean tryParse(String text, FormatProvider provider, int styles, DateTime[] result) {
        // styles is not read, in this overload or the next.
        DateTime value = text == null ? null : DateTimeText.parse(text, localeOf(provider));
        result[0] = value == null ? MIN_VALUE : value;
        return value != null;
    }

    public static boolean tryParse(String text, com.aspose.python.pdf.internal.imaging.internal.arrays4.FormatProvider provider, int styles, DateTime[] result) {
        DateTime value = text == null ? null : DateTimeText.parse(text, localeOf(provider));
        result[0] = value == null ? MIN_VALUE : value;
        return value != null;
    }

    /**
     * Parses text written exactly in the given .NET custom format.
     */
    public static DateTime parseExact(String text, String format, FormatProvider provider) {
        // expand throws FormatException2 for an unknown one-letter format before any text is read.
        DateTime result = DateTimeText.parseExact(text, format, localeOf(provider));
        if (result == null) {
            throw new FormatException2("String was not recognized as a valid DateTime.");
        }
        return result;
    }

    public static boolean tryParseExact(String text, String format, FormatProvider provider, int styles, DateTime[] result) {
        // With non-null text, an unknown one-letter format still throws from expand; only text
        // that does not match gives false.
        DateTime value = text == null ? null : DateTimeText.parseExact(text, format, localeOf(provider));
        result[0] = value == null ? MIN_VALUE : value;
        return value != null;
    }

    static String monthName(Locale locale, int month, boolean abbreviated) {
        // ROOT is read as English; getMonths is indexed from 0, so month 1 is element 0.
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale.equals(Locale.ROOT) ? Locale.ENGLISH : locale);
        return (abbreviated ? symbols.getShortMonths() : symbols.getMonths())[month - 1];
    }

    static String dayName(Locale locale, int dayOfWeek, boolean abbreviated) {
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale.equals(Locale.ROOT) ? Locale.ENGLISH : locale);
        // getWeekdays puts Sunday at index 1 and leaves element 0 empty, so dayOfWeek 0 (Sunday)
        // maps to element 1.
        return (abbreviated ? symbols.getShortWeekdays() : symbols.getWeekdays())[dayOfWeek + 1];
    }
}
