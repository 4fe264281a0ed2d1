/*
 * Lunisolar calendar covering years 1912 through 2050. Era lookup and year conversion go through a
 * CalendarHelper built over the Taiwan era table. Month layout comes from a static per-year table
 * read by getMonthInfo. Supported dates run from 1912-02-18 to the last tick of 2051-02-10, and
 * the two-digit-year limit defaults to 99 on first read.
 */
package com.aspose.python.pdf.internal.globalization;

import com.aspose.python.pdf.internal.calendars.CalendarData;
import com.aspose.python.pdf.internal.calendars.CalendarHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Serializable2;

@Serializable2
public class TaiwanCalendar extends LunisolarCalendarBase {
    /**
     * Per-instance helper that also backs getGregorianYear and getGregorianYearOf.
     */
    CalendarHelper helper = new CalendarHelper(this, CalendarData.getTaiwanEras());
    static DateTime minDate = new DateTime(1912, 2, 18);
    static DateTime maxDate;
    private static final int[][] yearTable;

    @Override
    public int getEraOf(DateTime t) {
        return this.helper.getEraOf(t);
    }

    @Override
    public int[] getEras() {
        return this.helper.getEras();
    }

    @Override
    public DateTime getMaxDate() {
        return maxDate;
    }

    @Override
    public DateTime getMinDate() {
        return minDate;
    }

    @Override
    public int getYear() {
        if (this.twoDigitYearMax == -1) {
            // The default is stored on first read, so deepClone always has a concrete value to
            // copy.
            this.twoDigitYearMax = 99;
        }

        return this.twoDigitYearMax;
    }

    @Override
    public int getBaseEra() {
        return 1;
    }

    @Override
    public Object deepClone() {
        TaiwanCalendar c = new TaiwanCalendar();
        c.setYear(this.getYear());
        return c;
    }

    @Override
    int getGregorianYear(int year, int era) {
        return this.helper.getGregorianYear(year, era);
    }

    @Override
    int getGregorianYearOf(int year, DateTime d) {
        return this.helper.getGregorianYearOf(year, d);
    }

    @Override
    int getMonthInfo(int objIndex, int objFunc) {
        if (objIndex >= 1912 && objIndex <= 2050) {
            // The accepted range matches getMinYear and getMaxYear; 1950 reads row 38, and objFunc
            // is not range-checked here.
            return yearTable[objIndex - 1912][objFunc];
        } else {
            throw new ArgumentOutOfRangeException3("year");
        }
    }

    @Override
    int getMaxYear() {
        return 2050;
    }

    @Override
    DateTime getMaxSupportedDate() {
        return maxDate;
    }

    @Override
    int getMinYear() {
        return 1912;
    }

    @Override
    DateTime getMinSupportedDate() {
        return minDate;
    }

    static {
        // 23:59:59.999 plus 9999 ticks is the last tick of 2051-02-10, at 10,000 ticks per
        // millisecond.
        DateTime d = new DateTime(2051, 2, 10, 23, 59, 59, 999);
        maxDate = new DateTime(d.getTicks() + 9999L);
        yearTable = CalendarData.getTaiwanYearTable();
    }
}
