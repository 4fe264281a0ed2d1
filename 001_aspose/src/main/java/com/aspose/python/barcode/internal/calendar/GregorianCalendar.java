/*
 * Converts between tick counts (864000000000 per day, so 10,000,000 per second) and year, month
 * and day fields, treating every year divisible by four as a leap year. Public methods validate
 * era, year, month and day with the static check helpers, then use dateToTicks to turn fields into
 * ticks and getDatePart to turn ticks back into fields. addMonths decomposes a tick value, shifts
 * the month, clamps the day to the new month's length and rebuilds the ticks with the original
 * time of day. The inherited year field is the only mutable state, and setYear changes it only
 * after checkNotReadOnly.
 */
package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.TimeSpan;
import com.aspose.python.barcode.internal.dates.CalendarHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

@Immutable
public class GregorianCalendar extends CalendarBase {
    public static final int AD_ERA = 1;

    /**
     * Upper year bound (9999) used by setYear, checkYear and getFullYear.
     */
    int maxYear = 0x270f;

    public GregorianCalendar() {
        // Starts the inherited year field at 2029; setYear can later move it anywhere in
        // 99..maxYear.
        this.year = 0x7ed;
    }

    @Override
    public int getEraCount() {
        return 1;
    }

    @Override
    public int[] getEras() {
        return new int[]{1};
    }

    @Override
    public DateTimeValue getMaxDate() {
        return DateTimeValue.maxValue.copy();
    }

    @Override
    public DateTimeValue getMinDate() {
        return DateTimeValue.minValue.copy();
    }

    @Override
    public int getYear() {
        return this.year;
    }

    @Override
    public void setYear(int value) {
        super.checkNotReadOnly();
        // Accepts a narrower range than checkYear, which allows 1..maxYear.
        if (value < 99 || value > this.maxYear) {
            throw new ArgumentOutOfRangeException("year");
        }
        this.year = value;
    }

    @Override
    public DateTimeValue addMonths(DateTimeValue time, int months) {
        // Limits the shift to 120000 months (10000 years) either way before any arithmetic on
        // year.
        if (months < -120000 || months > 120000) {
            throw new ArgumentOutOfRangeException("months");
        }
        int year = getDatePart(time.getTicks(), 0);
        int month = getDatePart(time.getTicks(), 2);
        int day = getDatePart(time.getTicks(), 3);
        // Zero-based month count measured from January of the source year.
        int monthIndex = (month - 1) + months;
        if (monthIndex >= 0) {
            // Example: November (10) plus 3 months gives monthIndex 13, so month 2 and year plus
            // 1.
            month = (monthIndex % 12) + 1;
            year += monthIndex / 12;
        } else {
            // Java's / and % truncate toward zero, so these formulas emulate floor division. For
            // example, January minus 1 gives monthIndex -1, month 12 + 0 = 12, and year plus
            // (-12)/12 = -1, which is December of the previous year.
            month = 12 + ((monthIndex + 1) % 12);
            year += (monthIndex - 11) / 12;
        }
        int[] daysToMonth;
        if (year % 4 == 0) {
            daysToMonth = CalendarHelper.DAYS_TO_MONTH_366;
        } else {
            daysToMonth = CalendarHelper.DAYS_TO_MONTH_365;
        }
        // Clamps the day to the target month's length, so the 31st moved into a shorter month
        // lands on that month's last day.
        int daysInMonth = daysToMonth[month] - daysToMonth[month - 1];
        if (day > daysInMonth) {
            day = daysInMonth;
        }
        // The remainder modulo ticks-per-day keeps the original time of day.
        long ticks = dateToTicks(year, month, day) + (time.getTicks() % 864000000000L);
        CalendarHelper.checkAddResult(ticks, getMinDate(), getMaxDate());
        return new DateTimeValue(ticks);
    }

    @Override
    public DateTimeValue addYears(DateTimeValue time, int years) {
        // Delegates to addMonths, so its 120000-month limit caps the shift at 10000 years.
        return addMonths(time, years * 12);
    }

    @Override
    public int getDayOfMonth(DateTimeValue time) {
        return getDatePart(time.getTicks(), 3);
    }

    @Override
    public int getDayOfWeek(DateTimeValue time) {
        // Whole days since tick 0, offset by one, modulo 7; tick 0 gives 1.
        return ((int) ((time.getTicks() / 864000000000L) + 1)) % 7;
    }

    @Override
    public int getDayOfYear(DateTimeValue time) {
        return getDatePart(time.getTicks(), 1);
    }

    @Override
    public int getDaysInMonth(int year, int month, int era) {
        checkYear(year, era);
        checkMonth(month);
        int[] daysToMonth = year % 4 == 0 ? CalendarHelper.DAYS_TO_MONTH_366 : CalendarHelper.DAYS_TO_MONTH_365;
        return daysToMonth[month] - daysToMonth[month - 1];
    }

    @Override
    public int getDaysInYear(int year, int era) {
        // Goes through isLeapYear, so year and era are validated here too.
        return !isLeapYear(year, era) ? 365 : 366;
    }

    @Override
    public int getEra(DateTimeValue time) {
        return 1;
    }

    @Override
    public int getLeapMonth(int year, int era) {
        checkYear(year, era);
        return 0;
    }

    @Override
    public int getMonth(DateTimeValue time) {
        return getDatePart(time.getTicks(), 2);
    }

    @Override
    public int getMonthsInYear(int year, int era) {
        checkYear(year, era);
        return 12;
    }

    @Override
    public int getYearOfDate(DateTimeValue time) {
        return getDatePart(time.getTicks(), 0);
    }

    @Override
    public boolean isValidDay(int year, int month, int day, int era) {
        checkMonth(month);
        checkDay(year, month, day);
        // Returns true only for February 29 of a leap year; other valid dates return false, and
        // invalid ones throw from checkMonth or checkDay.
        return isLeapYear(year, era) && month == 2 && day == 29;
    }

    @Override
    public boolean isLeapDay(int year, int month, int era) {
        checkYear(year, era);
        checkMonth(month);
        // Always false once year, era and month pass validation.
        return false;
    }

    @Override
    public boolean isLeapYear(int year, int era) {
        checkYear(year, era);
        return year % 4 == 0;
    }

    @Override
    public DateTimeValue getDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era) {
        checkYear(year, era);
        checkMonth(month);
        checkDay(year, month, day);
        // Milliseconds are checked before hour, minute and second, so a bad millisecond is
        // reported first.
        if (millisecond < 0 || millisecond >= 1000) {
            throw new ArgumentOutOfRangeException("millisecond");
        } else if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60) {
            throw new ArgumentOutOfRangeException("ArgumentOutOfRange_BadHourMinuteSecond");
        } else {
            TimeSpan timeSpan = new TimeSpan(0, hour, minute, second, millisecond);
            // The date's ticks plus the TimeSpan ticks for the time of day.
            return new DateTimeValue(dateToTicks(year, month, day) + timeSpan.getTicks());
        }
    }

    @Override
    public int getFullYear(int year) {
        // Only the upper bound is checked here; the base implementation handles the rest.
        if (year > this.maxYear) {
            throw new ArgumentOutOfRangeException("year");
        }
        return super.getFullYear(year);
    }

    @Override
    public int getCurrentEra() {
        return 1;
    }

    @Override
    public Object deepClone() {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        // setYear runs checkNotReadOnly on the new instance and range-checks the copied year.
        gregorianCalendar.setYear(getYear());
        return gregorianCalendar;
    }

    static void checkDay(int year, int month, int day) {
        int[] daysToMonth;
        // January 1 and 2 of year 1 would give negative ticks from dateToTicks because of its
        // two-day offset, so they are rejected.
        if (year == 1 && month == 1 && day < 3) {
            throw new ArgumentOutOfRangeException(null);
        }
        if (year % 4 == 0) {
            daysToMonth = CalendarHelper.DAYS_TO_MONTH_366;
        } else {
            daysToMonth = CalendarHelper.DAYS_TO_MONTH_365;
        }
        int daysInMonth = daysToMonth[month] - daysToMonth[month - 1];
        if (day < 1 || day > daysInMonth) {
            throw new ArgumentOutOfRangeException("day");
        }
    }

    static void checkEra(int era) {
        // Accepts era 0 as well as 1.
        if (era != 0 && era != 1) {
            throw new ArgumentOutOfRangeException("era");
        }
    }

    static void checkMonth(int month) {
        if (month < 1 || month > 12) {
            throw new ArgumentOutOfRangeException("month");
        }
    }

    void checkYear(int year, int era) {
        checkEra(era);
        // Valid years run from 1 to maxYear.
        if (year <= 0 || year > this.maxYear) {
            throw new ArgumentOutOfRangeException("year");
        }
    }

    static long dateToTicks(int year, int month, int day) {
        // Days before the date are (y-1)*365, plus (y-1)/4 leap days, plus the days before the
        // month, plus day-1, minus 2. For example, year 1, January 3 gives 0 days and so tick 0;
        // year 5, January 3 gives 1460 + 1 + 0 + 2 - 2 = 1461 days.
        int[] daysToMonth = 0 != year % 4 ? CalendarHelper.DAYS_TO_MONTH_365 : CalendarHelper.DAYS_TO_MONTH_366;
        int previousYear = year - 1;
        return 864000000000L * (previousYear * 365 + previousYear / 4 + daysToMonth[month - 1] + day - 1 - 2);
    }

    // part: 0 = year, 1 = day of year, 2 = month, 3 = day of month
    static int getDatePart(long ticks, int part) {
        // Adds back the two days (1728000000000 ticks) that dateToTicks subtracts, then takes
        // whole days, so tick 0 becomes day 2.
        int days = (int) ((ticks + 1728000000000L) / 864000000000L);
        // Splits the days into 1461-day blocks of four years, in which the fourth year (index 3)
        // has 366 days.
        int fourYearBlocks = days / 1461;
        int dayInBlock = days - (fourYearBlocks * 1461);
        int yearInBlock = dayInBlock / 365;
        // The block's last day (dayInBlock 1460) divides to 4, so it is pulled back to day 366 of
        // year index 3.
        if (yearInBlock == 4) {
            yearInBlock = 3;
        }
        if (part == 0) {
            return (yearInBlock + (fourYearBlocks * 4)) + 1;
        }
        int dayOfYear = dayInBlock - (yearInBlock * 365);
        if (part == 1) {
            return dayOfYear + 1;
        }
        // Year index 3 in a block is the leap year, so it uses the 366-day table.
        int[] daysToMonth = yearInBlock == 3 ? CalendarHelper.DAYS_TO_MONTH_366 : CalendarHelper.DAYS_TO_MONTH_365;
        // dayOfYear/64 gives a starting index at or below the answer; the loop then advances to
        // the first cumulative entry above dayOfYear, and that index is the 1-based month.
        int month = dayOfYear >> 6;
        while (dayOfYear >= daysToMonth[month]) {
            month++;
        }
        if (part == 2) {
            return month;
        }
        return (dayOfYear - daysToMonth[month - 1]) + 1;
    }
}
