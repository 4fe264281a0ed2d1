/*
 * Adapts the calendar-base contract to a shared TransformParser. Almost every query and
 * date-arithmetic call is forwarded unchanged to calendarHelper, which is built with this instance
 * and CalendarData's era table. The class keeps only the two-digit-year window, held in the
 * inherited twoDigitYearMax field, and hands that value to the helper when expanding two-digit
 * years. The supported range is the full DateTime minimum to maximum, and both getId and
 * getBaseCalendarId report 1.
 */
package com.aspose.python.pdf.internal.imaging.internal.globalization;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.calendars.CalendarData;
import com.aspose.python.pdf.internal.imaging.internal.calendars.TransformParser;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class CalendarWrapper extends CalendarBase {
    public static int calendarId = 1;
    /**
     * Created per instance with a back-reference to this calendar, so a clone made by deepClone
     * gets its own helper instead of sharing this one.
     */
    TransformParser calendarHelper = new TransformParser(this, CalendarData.getEraInfo());

    @Override
    public int getId() {
        return 1;
    }

    @Override
    public int[] getEras() {
        return this.calendarHelper.getEras();
    }

    @Override
    public DateTime getMaxSupportedDateTime() {
        return DateTime.MAX_VALUE.copy();
    }

    @Override
    public DateTime getMinSupportedDateTime() {
        return DateTime.MIN_VALUE.copy();
    }

    @Override
    public int getTwoDigitYearMax() {
        // -1 marks an unset window. The first read fixes it at 2572, and later reads return the
        // stored value, including one set through setTwoDigitYearMax.
        if (twoDigitYearMax == -1) {
            twoDigitYearMax = 2572;
        }
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int year) {
        // The read-only check runs before validation, so a read-only calendar throws even when the
        // year is valid.
        super.checkReadOnly();
        // Accepts 99 up to the helper's maximum year, both ends inclusive; 98, or anything above
        // getMaxYear(), throws ArgumentOutOfRangeException.
        if (year < 99 || year > this.calendarHelper.getMaxYear()) {
            throw new ArgumentOutOfRangeException("year");
        }
        twoDigitYearMax = year;
    }

    @Override
    public DateTime addMonths(DateTime dateTime, int months) {
        return this.calendarHelper.addMonths(dateTime, months);
    }

    @Override
    public DateTime addYears(DateTime dateTime, int years) {
        return this.calendarHelper.addYears(dateTime, years);
    }

    @Override
    public int getDayOfMonth(DateTime dateTime) {
        return this.calendarHelper.getDayOfMonth(dateTime);
    }

    @Override
    public int getDayOfWeek(DateTime dateTime) {
        return this.calendarHelper.getDayOfWeek(dateTime);
    }

    @Override
    public int getDayOfYear(DateTime dateTime) {
        return this.calendarHelper.getDayOfYear(dateTime);
    }

    @Override
    public int getDaysInMonth(int year, int month, int era) {
        return this.calendarHelper.getDaysInMonth(year, month, era);
    }

    @Override
    public int getDaysInYear(int year, int era) {
        return this.calendarHelper.getDaysInYear(year, era);
    }

    @Override
    public int getEra(DateTime dateTime) {
        return this.calendarHelper.getEra(dateTime);
    }

    @Override
    public int getMonthsInYear(int year, int era) {
        return this.calendarHelper.getMonthsInYear(year, era);
    }

    @Override
    public int getMonth(DateTime dateTime) {
        return this.calendarHelper.getMonth(dateTime);
    }

    @Override
    public int getLeapMonth(int year, int era) {
        return this.calendarHelper.getLeapMonth(year, era);
    }

    @Override
    public int getWeekOfYear(DateTime dateTime, int rule, int firstDayOfWeek) {
        return this.calendarHelper.getWeekOfYear(dateTime, rule, firstDayOfWeek);
    }

    @Override
    public int getYear(DateTime dateTime) {
        return this.calendarHelper.getYear(dateTime);
    }

    @Override
    public boolean isLeapDay(int year, int month, int day, int era) {
        return this.calendarHelper.isLeapDay(year, month, day, era);
    }

    @Override
    public boolean isLeapMonth(int year, int month, int era) {
        return this.calendarHelper.isLeapMonth(year, month, era);
    }

    @Override
    public boolean isLeapYear(int year, int era) {
        return this.calendarHelper.isLeapYear(year, era);
    }

    @Override
    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond,
            int era) {
        return this.calendarHelper.toDateTime(year, month, day, hour, minute, second, millisecond, era);
    }

    @Override
    public int toFourDigitYear(int year) {
        // Reads through getTwoDigitYearMax rather than the field, so the 2572 default is applied
        // even if no window was set yet.
        return this.calendarHelper.toFourDigitYear(year, getTwoDigitYearMax());
    }

    @Override
    public int getBaseCalendarId() {
        return 1;
    }

    @Override
    public Object deepClone() {
        // Only the two-digit-year window is carried over; the new instance builds its own
        // TransformParser. The copied value goes through the setter's read-only and range checks
        // on the new instance.
        CalendarWrapper calendar = new CalendarWrapper();
        calendar.setTwoDigitYearMax(this.getTwoDigitYearMax());
        return calendar;
    }


}
