/*
 * Converts between DateTimeValue ticks and Hijri year, month and day for years 1318 to 1450, using
 * a table with one row per year. In each row, element 0 holds twelve month-length bits, where bit
 * m-1 set means month m has 30 days and clear means 29; elements 1 to 3 give the Gregorian year,
 * month and day on which that Hijri year starts. splitDate walks the table from a tick count to a
 * Hijri date and feeds getDatePart, which backs the year, month, day and day-of-year getters.
 * decodeDate and toTicks go the other way and back getDateTime and addMonths. The 355-day years
 * count as leap years, no month or day is ever a leap one, and eras 0 and 1 are both accepted.
 */
package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.TimeSpan;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.calendarsupport.CalendarUtil;

@Immutable
public class HijriCalendar extends CalendarBase {
    public static final int eraCount = 1;
    private static final int[][] yearTable = CalendarUtil.getHijriYearTable();
    static final int minYear = 1318;
    static final int maxYear = 1450;
    static DateTimeValue minDate = new DateTimeValue(1900, 4, 30);
    static DateTimeValue maxDate;

    static {
        DateTimeValue date = new DateTimeValue(2029, 5, 13, 23, 59, 59, 999);
        // Adding 9,999 ticks to the last millisecond makes maxDate the final 100-ns tick of 13 May
        // 2029.
        maxDate = new DateTimeValue(date.getTicks() + 9999l);

    }

    @Override
    public int getEraCount() {
        return eraCount;
    }

    @Override
    public int[] getEras() {
        return new int[] {1};
    }

    @Override
    public DateTimeValue getMaxDate() {
        return maxDate;
    }

    @Override
    public DateTimeValue getMinDate() {
        return minDate;
    }

    @Override
    public int getYear() {
        // The unset marker -1 becomes 1451 on first read, and getFullYear passes it to the base
        // formula as the century pivot.
        if (year == -1) {
            year = 1451;
        }
        return year;
    }

    @Override
    public void setYear(int year) {
        // 99 is accepted besides minYear..maxYear. The range test runs before the read-only check,
        // so a bad year is reported as out of range even on a read-only calendar.
        if (year != 99 && (year < minYear || year > maxYear)) {
            throw new ArgumentOutOfRangeException("value");
        }
        super.checkNotReadOnly();
        this.year = year;
    }

    @Override
    public DateTimeValue addMonths(DateTimeValue value, int value2) {
        // Month counts beyond ±120,000 are rejected before any arithmetic.
        if (value2 < -120000 || value2 > 120000) {
            throw new ArgumentOutOfRangeException("months");
        }
        int day = getDatePart(value, 3);
        int month = getDatePart(value, 2);
        int year = getDatePart(value, 0);
        // Zero-based month index after the shift. Negative indexes need the adjustments below
        // because Java's / and % truncate toward zero. From month 1, a shift of -1 gives index -1,
        // so month = 12 + 0 = 12 and year += -12 / 12 = -1; a shift of -13 gives month 12 and year
        // -2.
        int monthIndex = month - 1 + value2;
        if (monthIndex < 0) {
            month = 12 + ((monthIndex + 1) % 12);
            year += (monthIndex - 11) / 12;
        } else {
            month = (monthIndex % 12) + 1;
            year += monthIndex / 12;
        }
        // Every month has at least 29 days, so only day 30 can overflow; in a 29-day month it is
        // clamped to 29.
        if (day > 29) {
            int days = getDaysInMonth(year, month);
            if (day > days) {
                day = days;
            }
        }
        checkYear(year, 1);
        // The day count from toTicks is scaled by 864,000,000,000 ticks per day, and the old
        // value's remainder modulo one day keeps its time of day.
        DateTimeValue dateTime = new DateTimeValue(toTicks(year, month, day)
            * 864000000000L + value.getTicks()
            % 864000000000L);
        CalendarUtil.checkTicks(dateTime.getTicks(), getMinDate(), getMaxDate());
        return dateTime;
    }

    @Override
    public DateTimeValue addYears(DateTimeValue value, int value2) {
        // Each year is treated as twelve months, so the same clamping and range checks apply.
        return addMonths(value, value2 * 12);
    }

    @Override
    public int getDayOfMonth(DateTimeValue value) {
        return getDatePart(value, 3);
    }

    @Override
    public int getDayOfWeek(DateTimeValue value) {
        // Whole days since tick 0, plus one, reduced modulo 7, so day 0 gives 1.
        return (int) (value.getTicks() / 864000000000L + 1L)
            % 7;
    }

    @Override
    public int getDayOfYear(DateTimeValue value) {
        return getDatePart(value, 1);
    }

    @Override
    public int getDaysInMonth(int year, int month, int era) {
        checkDate(year, month, era);
        // Bit month-1 of the year's flags picks the length. With flags 0b101, months 1 and 3 have
        // 30 days and month 2 has 29.
        return (yearTable[year - minYear][0] & (1 << (month - 1))) == 0 ? 29 : 30;
    }

    @Override
    public int getDaysInYear(int year, int era) {
        checkYear(year, era);
        return sumMonthDays(year);
    }

    @Override
    public int getEra(DateTimeValue value) {
        checkTicks(value.getTicks());
        return 1;
    }

    @Override
    public int getLeapMonth(int year, int era) {
        checkYear(year, era);
        // There are no leap months, but the year and era are still validated.
        return 0;
    }

    @Override
    public int getMonth(DateTimeValue value) {
        return getDatePart(value, 2);
    }

    @Override
    public int getMonthsInYear(int year, int era) {
        checkYear(year, era);
        return 12;
    }

    @Override
    public int getYearOfDate(DateTimeValue value) {
        return getDatePart(value, 0);
    }

    @Override
    public boolean isValidDay(int year, int month, int day, int era) {
        // As in GregorianCalendar, this tells a leap day, which this calendar never has, and
        // refuses a day outside the month.
        if (day >= 1 && day <= 29) {
            checkDate(year, month, era);
            return false;
        } else {
            int days = getDaysInMonth(year, month, era);
            if (day >= 1 && day <= days) {
                return false;
            } else {
                throw new ArgumentOutOfRangeException("day");
            }
        }
    }

    @Override
    public boolean isLeapDay(int year, int month, int era) {
        checkDate(year, month, era);
        return false;
    }

    @Override
    public boolean isLeapYear(int year, int era) {
        checkYear(year, era);
        // The year's twelve months of 29 or 30 days are summed, and a total of 355 makes it a leap
        // year.
        return sumMonthDays(year) == 355;
    }

    @Override
    public DateTimeValue getDateTime(int year, int month, int day, int hour, int minute,
        int second, int millisecond, int era) {
        // Days 1 to 29 exist in every month, so for them only the year and month are checked. Day
        // 30 and above is checked against the month's real length.
        if (day >= 1 && day <= 29) {
            checkDate(year, month, era);
        } else {
            int days = getDaysInMonth(year, month, era);
            if (day < 1 || day > days) {
                throw new ArgumentOutOfRangeException("day");
            }
        }
        long ticks = toTicks(year, month, day);
        // A negative day count is refused. Otherwise the time of day from CalendarBase.toTicks,
        // with its own range checks, is added to the date's ticks.
        if (ticks >= 0) {
            return new DateTimeValue(ticks * 864000000000L
                + CalendarBase.toTicks(hour, minute, second, millisecond));
        }
        throw new ArgumentOutOfRangeException("ArgumentOutOfRange_BadYearMonthDay");
    }

    @Override
    public int getFullYear(int year) {
        // Years of 100 or more must lie in the table's range. Smaller ones go to the base pivot
        // formula, which uses getYear().
        if (year >= 100) {
            if (year < minYear || year > maxYear) {
                throw new ArgumentOutOfRangeException("year");
            }
            return year;
        }
        return super.getFullYear(year);
    }

    @Override
    public int getCurrentEra() {
        return 1;
    }

    @Override
    public Object deepClone() {
        HijriCalendar calendar = new HijriCalendar();
        calendar.setYear(getYear());
        return calendar;
    }

    static void checkEra(int era) {
        // Era 0 is accepted as well as 1, because the base overloads without an era pass 0.
        if (era < 0 || era > 1) {
            throw new ArgumentOutOfRangeException("era");
        }
    }

    static void checkTicks(long ticks) {
        // Compares against the static bounds directly, so the check needs no instance.
        if (maxDate.getTicks() < ticks || minDate.getTicks() > ticks) {
            throw new ArgumentOutOfRangeException("time");
        }
    }

    static void checkDate(int year, int month, int era) {
        checkYear(year, era);
        if (month < 1 || month > 12) {
            throw new ArgumentOutOfRangeException("month");
        }
    }

    static void checkYear(int year, int era) {
        checkEra(era);
        if (year < minYear || year > maxYear) {
            throw new ArgumentOutOfRangeException("year");
        }
    }

    // splitDate/decodeDate: Decompress yearTable into dates.

    private static void splitDate(DateTimeValue value, int[] year, int[] month, int[] day) {
        // Starting row estimate: whole days since minDate divided by 355.
        int i = (int) ((value.getTicks() - minDate.getTicks()) / 864000000000L)
            / 355;
        // The empty loop pre-increments i until row i does not start before value. If that row
        // starts after value, i steps back one, leaving the row whose year contains value.
        while (value.compareTo(toDateTime(yearTable[++i])) > 0) {
        }
        if (value.compareTo(toDateTime(yearTable[i])) != 0) {
            i--;
        }
        TimeSpan time = value.subtract(toDateTime(yearTable[i]));
        year[0] = minYear + i;
        month[0] = 1;
        day[0] = 1;
        // Month walk: while the remaining days cover a whole month, that month's length (taken
        // from the low bit of the flags) is subtracted and the flags shift right. Example: 31 days
        // into a year whose months 1 and 2 have 30 and 29 days leaves 1 day in month 2, giving
        // month 2, day 2. The cast drops any fraction from the time of day.
        double days = time.getTotalDays();
        int flags = yearTable[i][0];
        int days2 = 29 + (flags & 1);
        while (days >= days2) {
            days -= days2;
            flags >>= 1;
            days2 = 29 + (flags & 1);
            month[0]++;
        }
        day[0] += (int) days;
    }

    private static void decodeDate(int year, int month, int date, int[] ry, int[] rm, int[] rd) {
        // Counts days from the Hijri year's first day: date - 1 plus the lengths of all earlier
        // months. Month 3, day 5 after months of 30 and 29 days gives 4 + 30 + 29 = 63, which is
        // added to the Gregorian start date.
        int day = date - 1;
        int i = year - minYear;
        DateTimeValue dt = toDateTime(yearTable[i]);
        int flags = yearTable[i][0];
        int m = 1;
        while (m < month) {
            day += 29 + (flags & 1);
            flags >>= 1;
            m++;
        }
        dt = dt.addDays(day);
        // The outputs are the Gregorian fields of the shifted date.
        ry[0] = dt.getYear();
        rm[0] = dt.getMonth();
        rd[0] = dt.getDay();
    }

    private static long toTicks(int year, int month, int day) {
        int[] ry = new int[1];
        int[] rm = new int[1];
        int[] rd = new int[1];
        decodeDate(year, month, day, ry, rm, rd);
        // The Hijri date is first mapped to its Gregorian date and then passed to CalendarUtil.
        // getDateTime and addMonths both scale the result by ticks per day.
        return CalendarUtil.toTicks(ry[0], rm[0], rd[0]);
    }

    int getDatePart(DateTimeValue value, int part) {
        int[] year = new int[1];
        int[] month = new int[1];
        int[] day = new int[1];
        // The range check comes first, so splitDate only sees dates inside the table.
        checkTicks(value.getTicks());
        splitDate(value, year, month, day);
        // Part 0 is the year, 2 the month and 3 the day. Part 1, day of year, is computed after
        // the switch, and any other value throws.
        switch (part) {
            case 0:
                return year[0];
            case 2:
                return month[0];
            case 3:
                return day[0];
        }
        if (part == 1) {
            // Day of year is the day-count difference from month 1 day 1, plus one: the 3rd of
            // month 2 after a 30-day month 1 gives 32.
            return (int) (toTicks(year[0], month[0], day[0]) - toTicks(year[0], 1, 1) + 1);
        } else {
            throw new InvalidOperationException("InvalidOperation_DateTimeParsing");
        }
    }

    static int sumMonthDays(int year) {
        // Adds 29 plus the low bit for each of the twelve months, shifting the flags right each
        // time, so results run from 348 to 360.
        int sum = 0;
        int flags = yearTable[year - minYear][0];
        for (int i = 1; i <= 12; i++) {
            sum += 29 + (flags & 1);
            flags >>= 1;
        }
        return sum;
    }

    private static DateTimeValue toDateTime(int[] array) {
        return new DateTimeValue(array[1],
            array[2], array[3]);
    }

}
