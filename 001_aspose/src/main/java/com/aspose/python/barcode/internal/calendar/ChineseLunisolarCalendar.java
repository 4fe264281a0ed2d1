/*
 * Limits the Chinese lunisolar calendar to the range from 19 Feb 1901 to the last tick of 28 Jan
 * 2101 and to one era. It overrides the package-private hooks of ChineseCalendarBase: minimum and
 * maximum year and date, year and era checking, year mapping and lookup of per-year data. That
 * data comes from CalendarUtil's Chinese year table, one row per year starting at 1901.
 */
package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.calendarsupport.CalendarUtil;

/*
 * Chinese lunisolar calendar.
 * Valid range: 1901 - 2100
 */
@Immutable
public class ChineseLunisolarCalendar extends ChineseCalendarBase {
    public static int eraCount = 1;
    static DateTimeValue minDate = new DateTimeValue(1901, 2, 19);
    static DateTimeValue maxDate;
    static {
        DateTimeValue dateTime = new DateTimeValue(2101, 1, 28, 23, 59, 59, 999);
        // Adding 9,999 ticks to the day's last millisecond reaches its final 100-ns tick, so the
        // whole of 28 Jan 2101 is in range.
        maxDate = new DateTimeValue(dateTime.getTicks() + 9999L);
    }
    private static final int[][] yearTable = CalendarUtil.getChineseYearTable();

    @Override
    public int getEra(DateTimeValue value) {
        // The base class tick check runs first; any date that passes is in era 1.
        super.checkTicks(value.getTicks());
        return 1;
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
    public int getCurrentEra() {
        return 1;
    }

    @Override
    public Object deepClone() {
        ChineseLunisolarCalendar calendar = new ChineseLunisolarCalendar();
        calendar.setYear(getYear());
        return calendar;
    }

    @Override
    int getMinYear() {
        return 1901;
    }

    @Override
    DateTimeValue getMinDate2() {
        return minDate;
    }

    @Override
    int getMaxYear() {
        return 2100;
    }

    @Override
    DateTimeValue getMaxDate2() {
        return maxDate;
    }

    @Override
    int checkYear(int year, int era) {
        // Era 0 is accepted alongside 1, because the CalendarBase overloads without an era pass 0.
        if (era != 0 && era != 1) {
            throw new ArgumentOutOfRangeException("era");
        }
        if (year > 2100 || year < 1901) {
            throw new ArgumentOutOfRangeException("year");
        }
        return year;
    }

    @Override
    int toYear(int year, DateTimeValue day) {
        // Years need no conversion here, so the input comes back unchanged.
        return year;
    }

    @Override
    int getYearInfo(int year, int index) {
        if (year < 1901 || year > 2100) {
            throw new ArgumentOutOfRangeException("year");
        }
        // Row 0 is 1901 and row 199 is 2100; index picks a column within that row.
        return yearTable[year - 1901][index];
    }
}
