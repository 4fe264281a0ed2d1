/*
 * Holds a date and time as a long tick count plus a kind, with range checks in the (ticks, kind)
 * constructor. Every calendar getter and every conversion goes through LocalDateTime: fromLocal
 * turns a wall-clock time into ticks and toLocal turns ticks back, both at offset zero, so the
 * stored ticks are the wall clock itself. Formatting turns a one-letter format into a pattern with
 * expand and hands it to DateFormatter. Parsing tries a zoned ISO form first, then the LENIENT
 * patterns in order. Equality, hashing and ordering use the ticks alone.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.calendar.DateFormatInfo;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;
import java.util.Date;

/**
 * A date and time, the .NET DateTime: a count of 100-nanosecond ticks since 0001-01-01 00:00 in
 * the proleptic Gregorian calendar, and a kind (DateTimeKind: unspecified, UTC or local). Value
 * semantics: copy() and copyTo() give independent values.
 */
@Immutable
public class DateTimeValue extends TypedBase implements Comparable<DateTimeValue> {
    /**
     * 10,000 ticks per millisecond makes one tick 100 ns; a day is 86,400 s × 10^7 =
     * 864,000,000,000 ticks.
     */
    public static final long TICKS_PER_MILLISECOND = 10000L;
    public static final long TICKS_PER_SECOND = 10000000L;
    public static final long TICKS_PER_DAY = 864000000000L;
    /**
     * The ticks of 1970-01-01 00:00, the Java epoch.
     */
    private static final long EPOCH_TICKS = 621355968000000000L;
    /**
     * One tick before 10000-01-01 00:00: 3,652,059 days × TICKS_PER_DAY, minus 1.
     */
    private static final long MAX_TICKS = 3155378975999999999L;

    /**
     * The lower-case, MIN_/MAX_DATE and defaultValue aliases refer to these same two objects.
     */
    public static final DateTimeValue MIN_VALUE = new DateTimeValue(0L);
    public static final DateTimeValue MAX_VALUE = new DateTimeValue(MAX_TICKS);
    public static final DateTimeValue minValue = MIN_VALUE;
    public static final DateTimeValue maxValue = MAX_VALUE;
    public static final DateTimeValue MIN_DATE = MIN_VALUE;
    public static final DateTimeValue MAX_DATE = MAX_VALUE;
    public static final DateTimeValue defaultValue = MIN_VALUE;

    private long ticks;
    /**
     * One of the DateTimeKind constants; ignored by equals, compareTo and subtract.
     */
    private long kind;

    /**
     * Leaves both fields at zero; copy() uses it and then overwrites both fields with copyTo.
     */
    public DateTimeValue() {
    }

    public DateTimeValue(long ticks) {
        this(ticks, DateTimeKind.UNSPECIFIED);
    }

    public DateTimeValue(long ticks, long kind) {
        // Every constructor and addTicks comes through here, so arithmetic that leaves
        // 0..MAX_TICKS throws. A long overflow in addTicks wraps to a negative value and also
        // throws.
        if (ticks < 0 || ticks > MAX_TICKS)
            throw new ArgumentOutOfRangeException("ticks", "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
        this.ticks = ticks;
        this.kind = kind;
    }

    public DateTimeValue(int year, int month, int day) {
        this(year, month, day, 0, 0, 0, 0);
    }

    public DateTimeValue(int year, int month, int day, int hour, int minute, int second) {
        this(year, month, day, hour, minute, second, 0);
    }

    public DateTimeValue(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        this(toTicks(year, month, day, hour, minute, second, millisecond), DateTimeKind.UNSPECIFIED);
    }

    private static long toTicks(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        try {
            // LocalDateTime.of rejects impossible fields such as February 30 or millisecond 1000
            // (10^9 nanos). Year 0 passes here, but its ticks come out negative and the (ticks,
            // kind) constructor then throws.
            LocalDateTime t = LocalDateTime.of(year, month, day, hour, minute, second, millisecond * 1000000);
            return fromLocal(t);
        } catch (java.time.DateTimeException e) {
            throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        }
    }

    private static long fromLocal(LocalDateTime t) {
        long seconds = t.toEpochSecond(ZoneOffset.UTC);
        // For 2000-01-01 00:00 the epoch seconds are 946,684,800, giving 621,355,968,000,000,000 +
        // 9,466,848,000,000,000 = 630,822,816,000,000,000. Dividing the nanos by 100 drops any
        // part below one tick.
        return EPOCH_TICKS + seconds * TICKS_PER_SECOND + t.getNano() / 100;
    }

    private LocalDateTime toLocal() {
        long rel = ticks - EPOCH_TICKS;
        // floorDiv and floorMod keep the nanos non-negative for times before 1970: rel = -1 gives
        // second -1 and 999,999,900 ns, that is 1969-12-31 23:59:59.9999999.
        long seconds = Math.floorDiv(rel, TICKS_PER_SECOND);
        int nanos = (int) Math.floorMod(rel, TICKS_PER_SECOND) * 100;
        return LocalDateTime.ofEpochSecond(seconds, nanos, ZoneOffset.UTC);
    }

    public static DateTimeValue fromTicks(long ticks) {
        return new DateTimeValue(ticks);
    }

    /**
     * The current local time.
     */
    public static DateTimeValue now() {
        // Stores the system zone's wall clock, tagged LOCAL.
        return new DateTimeValue(fromLocal(LocalDateTime.now()), DateTimeKind.LOCAL);
    }

    public static DateTimeValue getNow() {
        return now();
    }

    /**
     * The local time of the given instant.
     */
    public static DateTimeValue fromDate(Date date) {
        // The instant is moved into the system zone before its wall clock becomes ticks.
        LocalDateTime t = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
        return new DateTimeValue(fromLocal(t), DateTimeKind.LOCAL);
    }

    /**
     * The instant of this time; a UTC time is read as UTC, any other as local time.
     */
    public Date toDate() {
        return new Date(toEpochMillis());
    }

    public static Date toDate(DateTimeValue value) {
        return value.toDate();
    }

    public long toEpochMillis() {
        LocalDateTime t = toLocal();
        // A UTC value is read at offset zero. LOCAL and UNSPECIFIED values are read in the system
        // zone, where atZone shifts a time in a gap forward and takes the earlier offset in an
        // overlap.
        if (kind == DateTimeKind.UTC)
            return t.toInstant(ZoneOffset.UTC).toEpochMilli();
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public DateTimeValue toUniversalTime() {
        if (kind == DateTimeKind.UTC)
            return copy();
        // The round trip through Date keeps only milliseconds, so withNano puts back the full
        // sub-second part from the ticks. For example, .1234567 s would otherwise become .123.
        LocalDateTime utc = LocalDateTime.ofInstant(new Date(toEpochMillis()).toInstant(), ZoneOffset.UTC)
                .withNano(toLocal().getNano());
        return new DateTimeValue(fromLocal(utc), DateTimeKind.UTC);
    }

    public DateTimeValue toDateTime() {
        return copy();
    }

    public long getTicks() {
        return ticks;
    }

    public long getKind() {
        return kind;
    }

    public long getDateKind() {
        return kind;
    }

    public int getYear() {
        return toLocal().getYear();
    }

    public int getMonth() {
        return toLocal().getMonthValue();
    }

    public int getDay() {
        return toLocal().getDayOfMonth();
    }

    public int getHour() {
        return toLocal().getHour();
    }

    public int getMinute() {
        return toLocal().getMinute();
    }

    public int getSecond() {
        return toLocal().getSecond();
    }

    public int getMillisecond() {
        return toLocal().get(ChronoField.MILLI_OF_SECOND);
    }

    /**
     * 0 for Sunday to 6 for Saturday, as .NET DayOfWeek.
     */
    public int getDayOfWeek() {
        // Java counts Monday 1 to Sunday 7; % 7 turns Sunday into 0 and leaves Monday to Saturday
        // as 1 to 6.
        return toLocal().getDayOfWeek().getValue() % 7;
    }

    public int getDayOfYear() {
        return toLocal().getDayOfYear();
    }

    public DateTimeValue getDate() {
        // Ticks are never negative, so subtracting the remainder truncates to midnight of the same
        // day; the kind is kept.
        return new DateTimeValue(ticks - ticks % TICKS_PER_DAY, kind);
    }

    public DateTimeValue addTicks(long value) {
        return new DateTimeValue(ticks + value, kind);
    }

    public DateTimeValue addDays(int days) {
        // TICKS_PER_DAY is a long, so the product is computed in long arithmetic and cannot
        // overflow int.
        return addTicks(days * TICKS_PER_DAY);
    }

    public DateTimeValue add(TimeSpan span) {
        return addTicks(span.getTicks());
    }

    public TimeSpan subtract(DateTimeValue other) {
        // Plain tick difference; a UTC and a local value are not aligned first.
        return new TimeSpan(ticks - other.ticks);
    }

    public static TimeSpan subtract(DateTimeValue left, DateTimeValue right) {
        return left.subtract(right);
    }

    public static boolean lessThan(DateTimeValue left, DateTimeValue right) {
        return left.ticks < right.ticks;
    }

    public int compareTo(DateTimeValue other) {
        return Long.compare(ticks, other.ticks);
    }

    // ---- text ----

    /**
     * A one-letter standard format (d, D, t, T, f, F, g, G, M, Y, s, u, o) is expanded from the
     * format info; anything else is a custom pattern. Null or empty means "G".
     */
    private static String expand(String format, DateFormatInfo info) {
        // Two or more letters, such as "HH:mm", are returned unchanged as a custom pattern.
        if (format == null || format.length() == 0)
            format = "G";
        if (format.length() != 1)
            return format;
        switch (format.charAt(0)) {
            case 'd': return info.getShortDatePattern();
            case 'D': return info.getLongDatePattern();
            case 't': return info.getShortTimePattern();
            case 'T': return info.getLongTimePattern();
            case 'f': return info.getLongDatePattern() + " " + info.getShortTimePattern();
            case 'F': return info.getFullDateTimePattern();
            case 'g': return info.getShortDatePattern() + " " + info.getShortTimePattern();
            case 'G': return info.getShortDatePattern() + " " + info.getLongTimePattern();
            case 'm':
            case 'M': return info.getMonthDayPattern();
            case 'y':
            case 'Y': return info.getYearMonthPattern();
            case 's': return info.getSortableDateTimePattern();
            case 'u': return info.getUniversalSortablePattern();
            case 'o':
            case 'O': return info.getRoundTripPattern();
            default:
                // Any other single letter, such as "x", is not a standard format and throws.
                throw new InvalidFormatException("Input string was not in a correct format.");
        }
    }

    public String format(String format, CultureProvider provider) {
        DateFormatInfo info = DateFormatInfo.getInstance(provider);
        // Decided on the raw format, before expand, so null or empty ("G") gets culture separators
        // while s, u and o get the invariant ones.
        boolean invariantSeparators = format != null && format.length() == 1 && "sSuUoO".indexOf(format.charAt(0)) >= 0;
        return DateFormatter.formatDateTime(this, expand(format, info), info, invariantSeparators);
    }

    public String format(String format) {
        return format(format, null);
    }

    public String formatPattern(String format) {
        return format(format, null);
    }

    public String toString() {
        // A null format expands to "G", the short date and the long time.
        return format(null, null);
    }

    /**
     * Order matters: parse takes the first pattern that matches, with the ISO forms (including the
     * 'T' separator) tried first.
     */
    private static final DateTimeFormatter[] LENIENT = {
            DateTimeFormatter.ISO_LOCAL_DATE_TIME,
            DateTimeFormatter.ISO_LOCAL_DATE,
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
            DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss"),
            DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"),
            DateTimeFormatter.ofPattern("yyyy/MM/dd"),
            DateTimeFormatter.ofPattern("M/d/yyyy H:mm:ss"),
            DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a", java.util.Locale.ROOT),
            DateTimeFormatter.ofPattern("M/d/yyyy"),
    };

    /**
     * Reads ISO 8601 text (with an optional zone, which makes a local time), and the common
     * numeric forms such as 2020-01-31 10:20:30, 2020:01:31 10:20:30 (EXIF) and 1/31/2020.
     */
    public static DateTimeValue parse(String s) {
        if (s == null)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("s");
        String text = s.trim();
        try {
            // Needs an offset or Z, as in 2020-01-31T10:20:30+02:00; the instant becomes a LOCAL
            // value in the system zone.
            java.time.OffsetDateTime odt = java.time.OffsetDateTime.parse(text);
            return fromDate(Date.from(odt.toInstant()));
        } catch (DateTimeParseException ignored) {
            // not a zoned ISO time; try the local forms
        }
        for (DateTimeFormatter f : LENIENT) {
            try {
                // parseBest tries LocalDateTime first; date-only patterns yield a LocalDate, which
                // becomes midnight, and the result has kind UNSPECIFIED.
                java.time.temporal.TemporalAccessor a = f.parseBest(text, LocalDateTime::from, java.time.LocalDate::from);
                LocalDateTime t = a instanceof LocalDateTime ? (LocalDateTime) a : ((java.time.LocalDate) a).atStartOfDay();
                return new DateTimeValue(fromLocal(t));
            } catch (DateTimeParseException ignored) {
                // try the next form
            }
        }
        throw new InvalidFormatException("String was not recognized as a valid DateTime.");
    }

    /**
     * The provider, culture and styles overloads ignore those arguments and read the text the same
     * way.
     */
    public static DateTimeValue parse(String s, CultureProvider provider) {
        return parse(s);
    }

    public static DateTimeValue parse(String s, Culture culture) {
        return parse(s);
    }

    public static DateTimeValue parse(String s, Culture culture, int styles) {
        return parse(s);
    }

    /**
     * Reads s in exactly the given custom pattern (.NET ParseExact); result[0] gets the value.
     */
    public static boolean tryParse(String s, String format, Culture culture, int styles, DateTimeValue[] result) {
        if (s == null || format == null)
            return false;
        try {
            // Only two .NET specifiers are translated: "tt" to the AM/PM letter a and f to S, so
            // "HH:mm:ss.fff" becomes "HH:mm:ss.SSS". A null culture means Locale.ROOT, and styles
            // is not used.
            DateTimeFormatter f = DateTimeFormatter.ofPattern(format.replace("tt", "a").replace('f', 'S'),
                    culture == null ? java.util.Locale.ROOT : Culture.toLocale(culture));
            java.time.temporal.TemporalAccessor a = f.parseBest(s.trim(), LocalDateTime::from, java.time.LocalDate::from);
            LocalDateTime t = a instanceof LocalDateTime ? (LocalDateTime) a : ((java.time.LocalDate) a).atStartOfDay();
            result[0] = new DateTimeValue(fromLocal(t));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ---- value semantics ----

    public boolean equals(Object obj) {
        // Compares only the ticks, so a UTC value and a local value with the same ticks are equal;
        // hashCode uses the ticks too.
        return obj instanceof DateTimeValue && ((DateTimeValue) obj).ticks == ticks;
    }

    public int hashCode() {
        // XORs the low and high 32-bit halves of the ticks.
        return (int) ticks ^ (int) (ticks >> 32);
    }

    public void copyTo(DateTimeValue target) {
        target.ticks = ticks;
        target.kind = kind;
    }

    public DateTimeValue copy() {
        // copyTo writes the fields directly, so the copy skips the range check of the (ticks,
        // kind) constructor.
        DateTimeValue d = new DateTimeValue();
        copyTo(d);
        return d;
    }

    public Object clone() {
        return copy();
    }

    public Object Clone() {
        return copy();
    }

    public void CloneTo(Object target) {
        // A target that is not a DateTimeValue throws ClassCastException.
        copyTo((DateTimeValue) target);
    }
}
