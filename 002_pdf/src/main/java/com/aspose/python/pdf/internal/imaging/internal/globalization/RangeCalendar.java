/*
 * Limits a lunisolar calendar to the years 918 through 2050 with a single era. It gives the base
 * class its year bounds, its date bounds and per-year rows from CalendarData's year table.
 * Calendar years equal Gregorian years here, so the conversions only validate the year and pass it
 * through.
 */
package com.aspose.python.pdf.internal.imaging.internal.globalization;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.calendars.CalendarData;
import com.aspose.python.pdf.internal.ms.System.DateTime;

public class RangeCalendar extends LunisolarCalendarBase {
    public static int eraIndex = 1;
    static DateTime minDate = new DateTime(918, 2, 14);
    static DateTime maxDate;
    private static final int[][] yearTable = CalendarData.getYearInfoTable();

    static {
        // The upper bound starts at the last millisecond of 2051-02-10 and is then pushed 9999
        // ticks further.
        DateTime dateTime = new DateTime(2051, 2, 10, 23, 59, 59, 999);
        maxDate = new DateTime(dateTime.getTicks() + 9999L);

    }

    @Override
    public int getEra(DateTime dateTime) {
        // Out-of-range ticks throw from the base check; any date inside the range is era 1.
        super.checkTicksRange(dateTime.getTicks());
        return 1;

    }

    @Override
    public int[] getEras() {
        return new int[]{1};
    }

    @Override
    public DateTime getMaxSupportedDateTime() {
        return maxDate;
    }

    @Override
    public DateTime getMinSupportedDateTime() {
        return minDate;
    }

    @Override
    public int getTwoDigitYearMax() {
        if (twoDigitYearMax == -1) {
            twoDigitYearMax = 2029;
        }
        return twoDigitYearMax;
    }

    @Override
    public int getBaseCalendarId() {
        return 1;
    }

    @Override
    public Object deepClone() {
        RangeCalendar calendar = new RangeCalendar();
        calendar.setTwoDigitYearMax(this.getTwoDigitYearMax());
        return calendar;
    }

    @Override
    int toGregorianYear(int year, int era) {
        // Both 0 and 1 are accepted for the single era; any other value throws before the year is
        // checked.
        if (era != 0 && era != 1) {
            throw new ArgumentOutOfRangeException("era");
        }
        if (year < 918 || year > 2050) {
            throw new ArgumentOutOfRangeException("year");
        }
        return year;
    }

    @Override
    int toCalendarYear(int year, DateTime time) {
        return year;
    }

    @Override
    int getYearInfo(int year, int index) {
        if (year >= 918 && year <= 2050) {
            // Rows start at year 918, so year 2000 reads row 1082, and index selects the column
            // within that row.
            return yearTable[year - 918][index];
        }
        throw new ArgumentOutOfRangeException("year");
    }

    @Override
    int getMaxCalendarYear() {
        return 2050;
    }

    @Override
    DateTime getMaxDate() {
        return maxDate;
    }

    @Override
    int getMinCalendarYear() {
        return 918;
    }

    @Override
    DateTime getMinDate() {
        return minDate;
    }
}
