/*
 * Korean lunisolar calendar limited to years 918 through 2050, with one era and Gregorian years
 * equal to its own year numbers. Month layout comes from a per-year table loaded once from
 * CalendarData, which the base class reads through getMonthInfo. The min and max supported dates
 * bound the tick checks.
 */
package com.aspose.python.pdf.internal.globalization;

import com.aspose.python.pdf.internal.calendars.CalendarData;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.DateTime;

public class KoreanCalendar extends LunisolarCalendarBase {
    public static int ERA = 1;
    static DateTime minDate = new DateTime(918, 2, 14);
    /**
     * Assigned in the static block below, after the field initializers above have run.
     */
    static DateTime maxDate;
    private static final int[][] yearTable;

    @Override
    public int getEraOf(DateTime mins) {
        // Checks the ticks against the supported range before answering; every in-range date falls
        // in era 1.
        long t = mins.getTicks();
        super.checkTicksRange(t);
        return 1;
    }

    @Override
    public int[] getEras() {
        return new int[]{1};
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
            this.twoDigitYearMax = 2029;
        }

        return this.twoDigitYearMax;
    }

    @Override
    public int getBaseEra() {
        return 1;
    }

    @Override
    public Object deepClone() {
        KoreanCalendar c = new KoreanCalendar();
        c.setYear(this.getYear());
        return c;
    }

    @Override
    int getGregorianYear(int year, int era) {
        // Era 0 is accepted alongside 1, and no offset is applied, so year 2000 maps to 2000.
        if (era != 0 && era != 1) {
            throw new ArgumentOutOfRangeException3("era");
        } else if (year >= 918 && year <= 2050) {
            return year;
        } else {
            throw new ArgumentOutOfRangeException3("year");
        }
    }

    @Override
    int getGregorianYearOf(int year, DateTime d) {
        return year;
    }

    @Override
    int getMonthInfo(int objIndex, int objFunc) {
        if (objIndex >= 918 && objIndex <= 2050) {
            // The row is the year minus 918, so 2000 reads row 1082; the column objFunc is not
            // range-checked here.
            return yearTable[objIndex - 918][objFunc];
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
        return 918;
    }

    @Override
    DateTime getMinSupportedDate() {
        return minDate;
    }

    static {
        // The end bound is 23:59:59.999 on 2051-02-10 plus 9999 ticks, which at 10,000 ticks per
        // millisecond is the last tick of that day.
        DateTime d = new DateTime(2051, 2, 10, 23, 59, 59, 999);
        maxDate = new DateTime(d.getTicks() + 9999L);
        yearTable = CalendarData.getKoreanYearTable();
    }
}
