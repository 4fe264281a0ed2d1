package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.calendarsupport.CalendarUtil;

/**
 * Base for calendars whose setters are blocked by checkNotReadOnly once the read-only flag is set.
 * Only clone and asReadOnly change that flag from outside the package.
 */
@Immutable
public abstract class CalendarBase implements DeepCloneable, Cloneable {
    private boolean readOnly;

    protected CalendarBase() {}

    public static int baseEra = 0;
    /**
     * A value of -1 means the year was never set; subclasses replace it with their own default in
     * getYear.
     */
    int year = -1;

    public int getEraCount() {
        return 0;
    }

    public abstract int[] getEras();

    public boolean isReadOnly() {
        return readOnly;
    }

    public DateTimeValue getMaxDate() {
        return DateTimeValue.MAX_VALUE.copy();
    }

    public DateTimeValue getMinDate() {
        return DateTimeValue.MIN_VALUE.copy();
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        checkNotReadOnly();
        this.year = year;
    }

    public abstract int getCurrentEra();

    public DateTimeValue addDays(DateTimeValue value, int value2) {
        // Each add* method passes the number of milliseconds in one unit, here 86,400,000 per day;
        // addScaled does the rounding and the range check.
        return addScaled(value, value2, 86400000);
    }

    public DateTimeValue addHours(DateTimeValue value, int value2) {
        return addScaled(value, value2, 3600000);
    }

    public DateTimeValue addMilliseconds(DateTimeValue value, double value2) {
        return addScaled(value, value2, 1);
    }

    public DateTimeValue addMinutes(DateTimeValue value, int value2) {
        return addScaled(value, value2, 60000);
    }

    public abstract DateTimeValue addMonths(DateTimeValue value, int value2);

    public DateTimeValue addSeconds(DateTimeValue value, int value2) {
        return addScaled(value, value2, 1000);
    }

    public DateTimeValue addWeeks(DateTimeValue value, int value2) {
        return addDays(value, value2 * 7);
    }

    public abstract DateTimeValue addYears(DateTimeValue value, int value2);

    public abstract int getDayOfMonth(DateTimeValue value);

    public abstract int getDayOfWeek(DateTimeValue value);

    public abstract int getDayOfYear(DateTimeValue value);

    public int getDaysInMonth(int value, int value2) {
        return getDaysInMonth(value, value2, 0);
    }

    public abstract int getDaysInMonth(int value, int value2, int value3);

    public int getDaysInYear(int value) {
        return getDaysInYear(value, 0);
    }

    public abstract int getDaysInYear(int value, int value2);

    public abstract int getEra(DateTimeValue value);

    public int getHour(DateTimeValue value) {
        // A tick is 100 ns, since 10,000 ticks make one millisecond (see toTicks). An hour is
        // 36,000,000,000 ticks, and taking mod 24 gives the hour of the day.
        return (int) ((value.getTicks() / 36000000000L) % 24L);
    }

    public int getLeapMonth(int value) {
        return getLeapMonth(value, 0);
    }

    public int getLeapMonth(int value, int value2) {
        // Returns the first month for which isLeapDay is true. Returns 0 when the year is not leap
        // or when no month matches.
        if (isLeapYear(value, value2)) {
            int monthCount = getMonthsInYear(value, value2);
            for (int value3 = 1; value3 <= monthCount; value3++) {
                if (isLeapDay(value, value3, value2)) {
                    return value3;
                }
            }
        }
        return 0;
    }

    public double getMillisecond(DateTimeValue value) {
        return (value.getTicks() / 10000L) % 1000L;
    }

    public int getMinute(DateTimeValue value) {
        return (int) ((value.getTicks() / 600000000L) % 60L);
    }

    public abstract int getMonth(DateTimeValue value);

    public int getMonthsInYear(int value) {
        return getMonthsInYear(value, 0);
    }

    public abstract int getMonthsInYear(int value, int value2);

    public int getSecond(DateTimeValue value) {
        return (int) ((value.getTicks() / 10000000L) % 60L);
    }

    /**
     * value2 is a CalendarWeekRule constant and value3 is the first day of the week, 0..6. The day
     * is checked before the rule, so a bad day is reported even when the rule is also bad.
     */
    public int getWeekOfYear(DateTimeValue value, int value2, int value3) {
        // Parameter validation
        if (value3 < 0 || value3 > 6) {
            throw new ArgumentOutOfRangeException("firstDayOfWeek");
        }
        switch (value2) {
            case CalendarWeekRule.FIRST_DAY:
                return getWeekOfMonth(value, value3);
            case CalendarWeekRule.FIRST_FULL_WEEK:
                // The last argument is how many days the opening partial week needs to count as
                // week 1: 7 for a full week, 4 for the four-day rule.
                return getWeekOfYearByRule(value, value2, value3, 7);
            case CalendarWeekRule.FIRST_FOUR_DAY_WEEK:
                return getWeekOfYearByRule(value, value2, value3, 4);
            default:
                throw new ArgumentOutOfRangeException("rule");
        }
    }


    public abstract int getYearOfDate(DateTimeValue value);

    public boolean isValidDay(int value, int value2, int value3) {
        return isValidDay(value, value2, value3, 0);
    }

    public abstract boolean isValidDay(int value, int value2, int value3, int value4);

    public boolean isLeapMonth(int value, int value2) {
        return isLeapDay(value, value2, 0);
    }

    public abstract boolean isLeapDay(int value, int value2, int value3);

    public boolean isLeapYear(int value) {
        return isLeapYear(value, 0);
    }

    public abstract boolean isLeapYear(int value, int value2);

    boolean isValidDayInMonth(int year, int month, int day, int era) {
        return isValidMonth(year, month, era) && day >= 1 && day <= getDaysInMonth(year, month, era);
    }

    boolean isValidMonth(int year, int month, int era) {
        return isValidYear(year, era) && month >= 1 && month <= getMonthsInYear(year, era);
    }

    boolean isValidYear(int year, int era) {
        // The valid year span comes from this calendar's own min and max dates. The era is
        // ignored.
        return year >= getYearOfDate(getMinDate()) && year <= getYearOfDate(getMaxDate());
    }

    @Override
    public Object clone() {
        // Going through deepClone lets each subclass copy its own state. The copy is always
        // writable, even when the source is read-only.
        CalendarBase clone = (CalendarBase) deepClone();
        clone.setReadOnly(false);
        return clone;
    }

    public static CalendarBase asReadOnly(CalendarBase calendar) {
        if (calendar == null) {
            throw new ArgumentNullException("calendar");
        }
        // A calendar that is already read-only is returned as is, with no copy made.
        if (calendar.isReadOnly()) {
            return calendar;
        }
        CalendarBase clone = (CalendarBase) calendar.clone();
        clone.setReadOnly(true);
        return clone;
    }

    public DateTimeValue getDateTime(int year, int month, int day, int hour, int minute, int second,
                                     int millisecond) {
        return getDateTime(year, month, day, hour, minute, second, millisecond, 0);
    }

    public abstract DateTimeValue getDateTime(int year, int month, int day, int hour, int minute, int second,
                                              int millisecond, int era);

    public int getFullYear(int year) {
        if (year < 0) {
            throw new ArgumentOutOfRangeException("year");
        }
        if (year < 100) {
            // A two-digit year is expanded into the century of getYear(). With getYear() = 2029,
            // 29 becomes 2029 and 30 becomes 1930, because 30 > 29 moves it back one century.
            // Years of 100 or more pass through unchanged.
            return (getYear() / 100 - (year > getYear() % 100 ? 1 : 0)) * 100 + year;
        }
        return year;
    }

    // package ////////////////////////////////////////////

    void setReadOnly(boolean value) {
        readOnly = value;
    }

    static long toTicks(int hour, int minute, int second, int millisecond) {
        if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60) {
            throw new ArgumentOutOfRangeException(null);
        }
        if (millisecond < 0 || millisecond >= 1000) {
            throw new ArgumentOutOfRangeException("millisecond");
        }
        return toSecondTicks(hour, minute, second) + millisecond * 10000L;
    }

    static long toSecondTicks(int hour, int minute, int second) {
        long totalSeconds = (long) hour * 3600 + (long) minute * 60 + (long) second;
        // This bound keeps totalSeconds * 10,000,000 inside long range, about 9.22e18.
        final long MAX_SECONDS = 922337203685L;
        if (totalSeconds <= MAX_SECONDS && totalSeconds >= -MAX_SECONDS) {
            return totalSeconds * 10000000L;
        }
        throw new ArgumentOutOfRangeException("Overflow_TimeSpanTooLong");
    }

    DateTimeValue addScaled(DateTimeValue value, double value2, int value3) {
        final long maxMillis = 315537897600000L;
        // Rounds half away from zero: 1.5 ms becomes 2 and -1.5 becomes -2. The bound is 3,652,059
        // days in ms, so millis * 10,000 cannot overflow a long.
        long millis = (long) (value2 * value3 + (value2 >= 0 ? 0.5 : -0.5));
        if (millis <= -maxMillis || millis >= maxMillis) {
            throw new ArgumentOutOfRangeException("value");
        }
        long ticks = value.getTicks() + millis * 10000L;
        // The result is checked against this calendar's own range, which subclasses narrow.
        CalendarUtil.checkTicks(ticks, getMinDate(), getMaxDate());
        return new DateTimeValue(ticks);
    }

    int getWeekOfMonth(DateTimeValue value, int value2) {
        int days = getDayOfYear(value) - 1;
        int day = days % 7;
        // Week number counted from day 1 of the year, with weeks starting on value2. +14 keeps the
        // % operand non-negative. Example: Jan 1 is a Wednesday (3), value2 = 0, and the date is
        // Sunday Jan 5, so days = 4 and (0-4-0+14)%7 = 3, giving (4+3)/7+1 = 2.
        return (days + (getDayOfWeek(value) - day - value2 + 14) % 7) / 7 + 1;
    }

    void checkNotReadOnly() {
        if (readOnly) {
            throw new InvalidOperationException("InvalidOperation_ReadOnly");
        }
    }

    int getWeekOfYearByRule(DateTimeValue value, int value2, int value3, int value4) {
        int days = getDayOfYear(value) - 1;
        // day is the number of days from the first of the year to the first value3 weekday. If the
        // partial week before it has at least value4 days, day becomes negative so that partial
        // week counts as week 1. Example: four-day rule, Monday start, Jan 1 a Thursday: day = 4,
        // which becomes -3, and Jan 1 gives 3/7+1 = 1.
        int day = (value3 - (getDayOfWeek(value) - days % 7) + 14) % 7;
        if (day != 0 && day >= value4) {
            day -= 7;
        }
        int remainder = days - day;
        if (remainder >= 0) {
            return remainder / 7 + 1;
        }
        // Previous year
        return getWeekOfYearByRule(value.addDays(-(days + 1)), value2, value3, value4);
    }
}
