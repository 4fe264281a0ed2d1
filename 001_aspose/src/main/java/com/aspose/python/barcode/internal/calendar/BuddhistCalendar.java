/*
 * Implements the calendar by handing almost all date work to a CalendarHelper built around this
 * instance and the shared helper from CalendarUtil. Month and year arithmetic, field extraction,
 * validation and date construction all come from that helper. The class itself answers the era
 * questions, reports the full DateTimeValue range, and keeps the two-digit-year pivot in the
 * inherited year field. getFullYear passes that pivot to the helper.
 */
package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.calendarsupport.CalendarHelper;
import com.aspose.python.barcode.internal.calendarsupport.CalendarUtil;

@Immutable
public class BuddhistCalendar extends CalendarBase {
    /**
     * Created once per instance and given this calendar at construction; every delegating override
     * below calls through it.
     */
    CalendarHelper helper = new CalendarHelper(this, CalendarUtil.getHelper());
    /**
     * This static field is public and mutable, but getEraCount below returns the literal 1 and
     * does not read it.
     */
    public static int eraCount = 1;

    @Override
    public int getEraCount() {
        return 1;
    }

    @Override
    public int[] getEras() {
        return helper.getEras();
    }

    @Override
    public DateTimeValue getMaxDate() {
        // Returns copy() of the shared bound rather than the constant itself, as CalendarBase also
        // does.
        return DateTimeValue.MAX_VALUE.copy();
    }

    @Override
    public DateTimeValue getMinDate() {
        return DateTimeValue.MIN_VALUE.copy();
    }

    @Override
    public int getYear() {
        // -1 is the unset marker inherited from CalendarBase. The first read replaces it with
        // 2572, and getFullYear passes this value as the pivot for two-digit years.
        if (year == -1) {
            year = 2572;
        }
        return year;
    }

    @Override
    public void setYear(int year) {
        // The read-only check runs before the range check, so a read-only calendar throws
        // InvalidOperationException even for a bad year. Accepted years run from 99 up to the
        // helper's maximum year, both inclusive.
        super.checkNotReadOnly();
        if (year < 99 || year > helper.getMaxYear()) {
            throw new ArgumentOutOfRangeException("year");
        }
        this.year = year;
    }

    @Override
    public DateTimeValue addMonths(DateTimeValue value, int value2) {
        return helper.addMonths(value, value2);
    }

    @Override
    public DateTimeValue addYears(DateTimeValue value, int value2) {
        return helper.addYears(value, value2);
    }

    @Override
    public int getDayOfMonth(DateTimeValue value) {
        return helper.getDayOfMonth(value);
    }

    @Override
    public int getDayOfWeek(DateTimeValue value) {
        return helper.getDayOfWeek(value);
    }

    @Override
    public int getDayOfYear(DateTimeValue value) {
        return helper.getDayOfYear(value);
    }

    @Override
    public int getEra(DateTimeValue value) {
        return helper.getEra(value);
    }

    @Override
    public int getDaysInMonth(int value, int value2, int value3) {
        return helper.getDaysInMonth(value, value2, value3);
    }

    @Override
    public int getDaysInYear(int value, int value2) {
        return helper.getDaysInYear(value, value2);
    }

    @Override
    public int getLeapMonth(int value, int value2) {
        return helper.getLeapMonth(value, value2);
    }

    @Override
    public int getMonth(DateTimeValue value) {
        return helper.getMonth(value);
    }

    @Override
    public int getMonthsInYear(int value, int value2) {
        return helper.getMonthsInYear(value, value2);
    }

    @Override
    public int getWeekOfYear(DateTimeValue value, int value2, int value3) {
        return helper.getWeekOfYear(value, value2, value3);
    }

    @Override
    public int getYearOfDate(DateTimeValue value) {
        return helper.getYearOfDate(value);
    }

    @Override
    public boolean isValidDay(int value, int value2, int value3, int value4) {
        return helper.isValidDay(value, value2, value3, value4);
    }

    @Override
    public boolean isLeapDay(int value, int value2, int value3) {
        return helper.isLeapDay(value, value2, value3);
    }

    @Override
    public boolean isLeapYear(int value, int value2) {
        return helper.isLeapYear(value, value2);
    }

    @Override
    public DateTimeValue getDateTime(int value, int value2, int value3, int value4, int value5, int value6,
        int value7, int value8) {
        return helper.getDateTime(value, value2, value3, value4, value5, value6, value7, value8);
    }

    @Override
    public int getFullYear(int year) {
        // Hands the helper the pivot from getYear (2572 unless set) instead of using the base
        // class formula.
        return helper.getFullYear(year, getYear());
    }

    @Override
    public int getCurrentEra() {
        return 1;
    }

    @Override
    public Object deepClone() {
        // A fresh calendar is writable, so setYear passes its read-only check, but the copied year
        // still goes through the same range test.
        BuddhistCalendar calendar = new BuddhistCalendar();
        calendar.setYear(getYear());
        return calendar;
    }

}
