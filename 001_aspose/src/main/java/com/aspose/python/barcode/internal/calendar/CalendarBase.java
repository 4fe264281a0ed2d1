/*
 * Holds the date logic that does not depend on a particular calendar: adding time units in ticks,
 * reading hour, minute, second and millisecond, week-of-year numbering, validation chains,
 * two-digit year expansion and the read-only flag. Subclasses supply the calendar-specific fields
 * through the abstract methods, and every shorter overload here calls its counterpart with era 0.
 * Ticks are 100-nanosecond units, as the factors below show: 10,000 per millisecond and 10,000,000
 * per second. setYear is guarded by checkNotReadOnly, and clone and asReadOnly build copies
 * through deepClone before setting the flag.
 */
package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.calendarsupport.CalendarUtil;

@Immutable
public abstract class CalendarBase implements DeepCloneable, Cloneable {
    /**
     * Changed only through the package-private setReadOnly; while it is true, checkNotReadOnly
     * throws.
     */
    private boolean readOnly;

    protected CalendarBase() {}

    public static int baseEra = 0;
    /**
     * -1 marks an unset year. Subclasses replace it with their own default in getYear, and
     * getFullYear reads it as the century pivot.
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

    public DateTimeValue addDays(DateTimeValue value, int days) {
        // There are 86,400,000 ms in a day, so addDays(value, 2) asks addScaled for 172,800,000
        // ms, which becomes 1,728,000,000,000 ticks.
        return addScaled(value, days, 86400000);
    }

    public DateTimeValue addHours(DateTimeValue value, int hours) {
        return addScaled(value, hours, 3600000);
    }

    public DateTimeValue addMilliseconds(DateTimeValue value, double milliseconds) {
        return addScaled(value, milliseconds, 1);
    }

    public DateTimeValue addMinutes(DateTimeValue value, int minutes) {
        return addScaled(value, minutes, 60000);
    }

    public abstract DateTimeValue addMonths(DateTimeValue value, int months);

    public DateTimeValue addSeconds(DateTimeValue value, int seconds) {
        return addScaled(value, seconds, 1000);
    }

    public DateTimeValue addWeeks(DateTimeValue value, int weeks) {
        // Weeks are turned into days first, so the rounding and range checks in addScaled apply to
        // them too.
        return addDays(value, weeks * 7);
    }

    public abstract DateTimeValue addYears(DateTimeValue value, int years);

    public abstract int getDayOfMonth(DateTimeValue value);

    public abstract int getDayOfWeek(DateTimeValue value);

    public abstract int getDayOfYear(DateTimeValue value);

    public int getDaysInMonth(int year, int month) {
        return getDaysInMonth(year, month, 0);
    }

    public abstract int getDaysInMonth(int year, int month, int era);

    public int getDaysInYear(int year) {
        return getDaysInYear(year, 0);
    }

    public abstract int getDaysInYear(int year, int era);

    public abstract int getEra(DateTimeValue value);

    public int getHour(DateTimeValue value) {
        // 36,000,000,000 ticks make one hour, and % 24 drops the whole days.
        return (int) ((value.getTicks() / 36000000000L) % 24L);
    }

    public int getLeapMonth(int year) {
        return getLeapMonth(year, 0);
    }

    public int getLeapMonth(int year, int era) {
        // Only a leap year can have a leap month. The scan returns the first month for which
        // isLeapDay is true, and 0 means there is none.
        if (isLeapYear(year, era)) {
            int monthCount = getMonthsInYear(year, era);
            for (int month = 1; month <= monthCount; month++) {
                if (isLeapDay(year, month, era)) {
                    return month;
                }
            }
        }
        return 0;
    }

    public double getMillisecond(DateTimeValue value) {
        // 10,000 ticks make one millisecond, and % 1000 keeps the part inside the current second;
        // the result is a whole number returned as a double.
        return (value.getTicks() / 10000L) % 1000L;
    }

    public int getMinute(DateTimeValue value) {
        // 600,000,000 ticks make one minute, reduced modulo 60.
        return (int) ((value.getTicks() / 600000000L) % 60L);
    }

    public abstract int getMonth(DateTimeValue value);

    public int getMonthsInYear(int year) {
        return getMonthsInYear(year, 0);
    }

    public abstract int getMonthsInYear(int year, int era);

    public int getSecond(DateTimeValue value) {
        // 10,000,000 ticks make one second, reduced modulo 60.
        return (int) ((value.getTicks() / 10000000L) % 60L);
    }

    /**
     * rule is a CalendarWeekRule constant and firstDayOfWeek is the first day of the week, 0..6. The day
     * is checked before the rule, so a bad day is reported even when the rule is also bad.
     */
    public int getWeekOfYear(DateTimeValue value, int rule, int firstDayOfWeek) {
        // Parameter validation
        if (firstDayOfWeek < 0 || firstDayOfWeek > 6) {
            throw new ArgumentOutOfRangeException("firstDayOfWeek");
        }
        // FIRST_DAY counts weeks straight from day 1 of the year. The other two rules differ only
        // in how many days the leading partial week needs in order to count as week 1: 7 or 4.
        switch (rule) {
            case CalendarWeekRule.FIRST_DAY:
                return getWeekOfMonth(value, firstDayOfWeek);
            case CalendarWeekRule.FIRST_FULL_WEEK:
                return getWeekOfYearByRule(value, rule, firstDayOfWeek, 7);
            case CalendarWeekRule.FIRST_FOUR_DAY_WEEK:
                return getWeekOfYearByRule(value, rule, firstDayOfWeek, 4);
            default:
                throw new ArgumentOutOfRangeException("rule");
        }
    }


    public abstract int getYearOfDate(DateTimeValue value);

    public boolean isValidDay(int year, int month, int day) {
        return isValidDay(year, month, day, 0);
    }

    public abstract boolean isValidDay(int year, int month, int day, int era);

    public boolean isLeapMonth(int year, int month) {
        return isLeapDay(year, month, 0);
    }

    public abstract boolean isLeapDay(int year, int month, int era);

    public boolean isLeapYear(int year) {
        return isLeapYear(year, 0);
    }

    public abstract boolean isLeapYear(int year, int era);

    boolean isValidDayInMonth(int year, int month, int day, int era) {
        // Each check first calls the wider one, and && short-circuits, so getMonthsInYear and
        // getDaysInMonth are only asked about a year and month already found valid.
        return isValidMonth(year, month, era) && day >= 1 && day <= getDaysInMonth(year, month, era);
    }

    boolean isValidMonth(int year, int month, int era) {
        return isValidYear(year, era) && month >= 1 && month <= getMonthsInYear(year, era);
    }

    boolean isValidYear(int year, int era) {
        // Accepted years are the years that getYearOfDate reports for this calendar's getMinDate
        // and getMaxDate, inclusive.
        return year >= getYearOfDate(getMinDate()) && year <= getYearOfDate(getMaxDate());
    }

    @Override
    public Object clone() {
        // Whatever read-only state deepClone produced, clone always returns a writable copy;
        // asReadOnly relies on that before it sets the flag itself.
        CalendarBase clone = (CalendarBase) deepClone();
        clone.setReadOnly(false);
        return clone;
    }

    public static CalendarBase asReadOnly(CalendarBase calendar) {
        if (calendar == null) {
            throw new ArgumentNullException("calendar");
        }
        // A calendar that is already read-only is returned as it is. Otherwise the caller's
        // calendar stays writable and only the copy is locked.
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
            // A two-digit year lands in the century of getYear(), or in the century before if it
            // is larger than getYear()'s last two digits. With getYear() = 2029, 30 gives (20 - 1)
            // * 100 + 30 = 1930, and 29 gives 2029.
            return (getYear() / 100 - (year > getYear() % 100 ? 1 : 0)) * 100 + year;
        }
        return year;
    }

    // package ////////////////////////////////////////////

    void setReadOnly(boolean value) {
        readOnly = value;
    }

    static long toTicks(int hour, int minute, int second, int millisecond) {
        // Hour, minute and second are checked together and share a null parameter name;
        // millisecond gets its own check.
        if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60) {
            throw new ArgumentOutOfRangeException(null);
        }
        if (millisecond < 0 || millisecond >= 1000) {
            throw new ArgumentOutOfRangeException("millisecond");
        }
        // Milliseconds scale by 10,000 ticks, so 12:00:00.500 becomes 432,000,000,000 + 5,000,000
        // ticks.
        return toSecondTicks(hour, minute, second) + millisecond * 10000L;
    }

    static long toSecondTicks(int hour, int minute, int second) {
        // The sum is done in long. MAX_SECONDS times 10,000,000 is just below Long.MAX_VALUE, so
        // the product cannot overflow; with the limits toTicks enforces, totals stay under 86,400.
        long totalSeconds = (long) hour * 3600 + (long) minute * 60 + (long) second;
        final long MAX_SECONDS = 922337203685L;
        if (totalSeconds <= MAX_SECONDS && totalSeconds >= -MAX_SECONDS) {
            return totalSeconds * 10000000L;
        }
        throw new ArgumentOutOfRangeException("Overflow_TimeSpanTooLong");
    }

    DateTimeValue addScaled(DateTimeValue value, double units, int millisPerUnit) {
        final long maxMillis = 315537897600000L;
        // Adding 0.5 away from zero before the cast truncates rounds half away from zero: 1.5 ms
        // becomes 2, and -1.5 ms becomes -2.
        long millis = (long) (units * millisPerUnit + (units >= 0 ? 0.5 : -0.5));
        // Bounding the offset keeps millis * 10,000 within long range. The new tick count is then
        // checked by CalendarUtil.checkTicks against this calendar's own min and max dates.
        if (millis <= -maxMillis || millis >= maxMillis) {
            throw new ArgumentOutOfRangeException("value");
        }
        long ticks = value.getTicks() + millis * 10000L;
        CalendarUtil.checkTicks(ticks, getMinDate(), getMaxDate());
        return new DateTimeValue(ticks);
    }

    int getWeekOfMonth(DateTimeValue value, int firstDayOfWeek) {
        // days is the zero-based day of the year, and day is its position within a seven-day block
        // counted from day 1.
        int days = getDayOfYear(value) - 1;
        int day = days % 7;
        // Week number counted from day 1 of the year, with weeks starting on firstDayOfWeek. +14 keeps the
        // % operand non-negative. Example: Jan 1 is a Wednesday (3), firstDayOfWeek = 0, and the date is
        // Sunday Jan 5, so days = 4 and (0-4-0+14)%7 = 3, giving (4+3)/7+1 = 2.
        return (days + (getDayOfWeek(value) - day - firstDayOfWeek + 14) % 7) / 7 + 1;
    }

    void checkNotReadOnly() {
        if (readOnly) {
            throw new InvalidOperationException("InvalidOperation_ReadOnly");
        }
    }

    int getWeekOfYearByRule(DateTimeValue value, int rule, int firstDayOfWeek, int minDaysInFirstWeek) {
        int days = getDayOfYear(value) - 1;
        // day is the number of days from the first of the year to the first firstDayOfWeek weekday. If the
        // partial week before it has at least minDaysInFirstWeek days, day becomes negative so that partial
        // week counts as week 1. Example: four-day rule, Monday start, Jan 1 a Thursday: day = 4,
        // which becomes -3, and Jan 1 gives 3/7+1 = 1.
        int day = (firstDayOfWeek - (getDayOfWeek(value) - days % 7) + 14) % 7;
        // day == 0 means the year opens on firstDayOfWeek, so there is no partial week. With
        // minDaysInFirstWeek = 7 no shift can happen, because day is at most 6, so under
        // FIRST_FULL_WEEK a leading partial week never counts as week 1.
        if (day != 0 && day >= minDaysInFirstWeek) {
            day -= 7;
        }
        int remainder = days - day;
        // A negative remainder means the date lies in a leading partial week that did not qualify.
        // The recursive call then steps back day-of-year days, to the previous year's last day,
        // and returns that day's week number. Example: full-week rule, Monday start, Jan 1 a
        // Thursday: day = 4, so Jan 1 gives remainder -4.
        if (remainder >= 0) {
            return remainder / 7 + 1;
        }
        // Previous year
        return getWeekOfYearByRule(value.addDays(-(days + 1)), rule, firstDayOfWeek, minDaysInFirstWeek);
    }
}
