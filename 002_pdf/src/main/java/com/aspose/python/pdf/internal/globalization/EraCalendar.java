/*
 * Implements a single-era calendar that forwards its date arithmetic, era lookup, leap rules and
 * conversions to one CalendarHelper built over the era table from CalendarData. The class itself
 * keeps only the two-digit-year limit, held in the inherited twoDigitYearMax. getYear fills that
 * limit in lazily and setYear checks it against the helper's maximum year. Min and max dates are
 * copies of the DateTime extremes, and deepClone builds a fresh instance that carries over only
 * that year limit.
 */
package com.aspose.python.pdf.internal.globalization;

import com.aspose.python.pdf.internal.calendars.CalendarData;
import com.aspose.python.pdf.internal.calendars.CalendarHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Serializable2;

@Serializable2
public class EraCalendar extends CalendarBase {
    /**
     * Public and not final, so any assignment changes the era that getMonthsInYear passes, for
     * every instance.
     */
    public static int ERA = 1;
    /**
     * Each instance gets its own helper, built with this calendar so the helper can call back into
     * it.
     */
    CalendarHelper helper = new CalendarHelper(this, CalendarData.getEraCalendarEras());

    @Override
    public int getEraCount() {
        // Fixed at one, whatever number of eras the helper's table holds.
        return 1;
    }

    @Override
    public int[] getEras() {
        return this.helper.getEras();
    }

    @Override
    public DateTime getMaxDate() {
        // Hands out a copy, so callers cannot change the shared maximum; getMinDate does the same
        // for the minimum.
        return DateTime.MAX_VALUE.copy();
    }

    @Override
    public DateTime getMinDate() {
        return DateTime.MIN_VALUE.copy();
    }

    @Override
    public int getYear() {
        // -1 means unset; the first read stores the default, so later reads and clones see 4362
        // unless setYear has changed it.
        if (this.twoDigitYearMax == -1) {
            this.twoDigitYearMax = 4362;
        }

        return this.twoDigitYearMax;
    }

    @Override
    public void setYear(int value) {
        // The read-only check runs first, so a frozen calendar throws even for a value in range.
        super.checkReadOnly();
        // Accepts 99 up to the helper's max year, both ends included; 98, or anything above the
        // max, throws.
        if (value >= 99 && value <= this.helper.getMaxYear()) {
            this.twoDigitYearMax = value;
        } else {
            throw new ArgumentOutOfRangeException3("year");
        }
    }

    @Override
    public DateTime addMonths(DateTime time, int months) {
        return this.helper.addMonths(time, months);
    }

    @Override
    public DateTime addYears(DateTime time, int years) {
        return this.helper.addYears(time, years);
    }

    @Override
    public int getYearOf(DateTime time) {
        return this.helper.getYearOf(time);
    }

    @Override
    public int getMonthOf(DateTime time) {
        return this.helper.getMonthOf(time);
    }

    @Override
    public int getDayOfMonthOf(DateTime time) {
        return this.helper.getDayOfMonthOf(time);
    }

    @Override
    public int getDayOfYear(int year, int month, int day) {
        return this.helper.getDayOfYear(year, month, day);
    }

    @Override
    public int getDaysInMonth(int year, int month) {
        return this.helper.getDaysInMonth(year, month);
    }

    @Override
    public int getEraOf(DateTime time) {
        return this.helper.getEraOf(time);
    }

    @Override
    public int getLeapMonth(int year, int era) {
        return this.helper.getLeapMonth(year, era);
    }

    @Override
    public int getDaysInYearOf(DateTime time) {
        return this.helper.getDaysInYearOf(time);
    }

    @Override
    public int getDaysInYear(int year, int era) {
        return this.helper.getDaysInYear(year, era);
    }

    @Override
    public int getDateOf(DateTime time, int era, int setLeapMonth) {
        return this.helper.getDateOf(time, era, setLeapMonth);
    }

    @Override
    public int getWeekOfYear(DateTime time) {
        return this.helper.getWeekOfYear(time);
    }

    @Override
    public boolean isLeapDay(int year, int month, int dayOfMonth, int era) {
        return this.helper.isLeapDay(year, month, dayOfMonth, era);
    }

    @Override
    public boolean isLeapMonth(int year, int month, int era) {
        return this.helper.isLeapMonth(year, month, era);
    }

    @Override
    public boolean isLeapYear(int year, int era) {
        return this.helper.isLeapYear(year, era);
    }

    @Override
    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int milliseconds, int era) {
        return this.helper.toDateTime(year, month, day, hour, minute, second, milliseconds, era);
    }

    @Override
    public int getMonthsInYear(int year) {
        // The second argument is the era this calendar uses.
        return this.helper.getMonthsInYear(year, ERA);
    }

    @Override
    public int getBaseEra() {
        return 1;
    }

    @Override
    public Object deepClone() {
        // Only the two-digit-year limit is carried over; calling getYear here also stores the
        // default on this instance if it was still unset.
        EraCalendar c = new EraCalendar();
        c.setYear(this.getYear());
        return c;
    }
}
