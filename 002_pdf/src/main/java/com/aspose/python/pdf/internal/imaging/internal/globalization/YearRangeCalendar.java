/*
 * A calendar limited to years 1901 through 2100 with a single era. Its years equal Gregorian years
 * one to one. The supported range runs from 19 February 1901 to the end of 28 January 2101.
 * Per-year data is loaded once by CalendarTableLoader in the static initializer and read by row
 * (year minus 1901) and a column index from the caller. Era and year arguments are range-checked,
 * and deepClone carries over only the two-digit-year setting.
 */
package com.aspose.python.pdf.internal.imaging.internal.globalization;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.imaging.internal.culturedata.CalendarTableLoader;

@MarkerAnnotation
public class YearRangeCalendar extends CalendarBase {
    public static int currentEra = 1;

    private final static int MinYear = 1901;

    private final static int MaxYear = 2100;

    static DateTime minSupportedDate = new DateTime(1901, 2, 19);

    /**
     * The latest supported instant lies 9999 ticks past 23:59:59.999 on 28 January 2101.
     */
    static DateTime maxSupportedDate = new DateTime(new DateTime(2101, 1, 28, 23, 59, 59, 999).getTicks() + 9999L);

    private final static int[][] yearInfoTable;

    //the data is in CalendarTableLoader
    static {
        yearInfoTable = CalendarTableLoader.loadYearInfo();
    }

    @Override
    public int getEra(DateTime value) {
        // The value is range-checked against the base calendar's limits before the only era, 1, is
        // returned.
        super.checkTicksRange(value.getTicks());
        return (1);
    }

    @Override
    public int[] getEras() {
        return new int[]{1};
    }

    @Override
    public DateTime getMaxSupportedDate() {
        return (maxSupportedDate);
    }

    @Override
    public DateTime getMinSupportedDate() {
        return (minSupportedDate);
    }

    @Override
    public int getEraCount() {
        return (1);
    }

    @Override
    public Object deepClone() {
        // The fresh instance gets the two-digit-year maximum copied across; the date limits and
        // the year table are static and shared by every instance.
        YearRangeCalendar rval = new YearRangeCalendar();
        rval.setTwoDigitYearMax(getTwoDigitYearMax());
        return rval;
    }

    @Override
    int getMinYear() {
        return (MinYear);
    }

    @Override
    DateTime getMinDate() {
        return (minSupportedDate);
    }

    @Override
    int getMaxYear() {
        return (MaxYear);
    }

    @Override
    DateTime getMaxDate() {
        return (maxSupportedDate);
    }

    @Override
    int validateYear(int year, int era) {
        // era 0 stands for the current era
        if ((era != 0) && (era != 1)) {
            throw new ArgumentOutOfRangeException("era");
        }

        // Both ends are inclusive, so 1901 and 2100 pass and 1900 or 2101 throw.
        if ((year > MaxYear) || (year < MinYear)) {
            throw new ArgumentOutOfRangeException("year");
        }
        return (year);
    }

    @Override
    int getGregorianYear(int year, DateTime time) {
        return year;
    }

    @Override
    int getYearInfo(int year, int index) {
        if ((year < MinYear) || (year > MaxYear)) {
            throw new ArgumentOutOfRangeException("year");
        }
        // Year 1901 reads row 0 and 2100 reads row 199. The index is not checked here, so an
        // out-of-range column throws ArrayIndexOutOfBoundsException.
        return yearInfoTable[year - MinYear][index];
    }
}
