/*
 * Exposes a single-era calendar whose date arithmetic, lookups and validation are all delegated to
 * one CalendarData built over the shared Gregorian table. Apart from that object, the calendar
 * keeps only the year setting, which getFullYear passes along with its argument and which setYear
 * bounds by the table's maximum year. The range limits are the DateTimeValue extremes, handed out
 * through copy() rather than as the shared values.
 */
package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.calendarsupport.CalendarData;
import com.aspose.python.barcode.internal.calendarsupport.CalendarTables;

@Immutable
public class GregorianEraCalendar
		extends CalendarBase {
	/**
	 * Built once in the constructor with this calendar as owner; every delegating method below
	 * goes through it.
	 */
	CalendarData calendarData;

	@Override
	public int getEraCount() {
		return 1;
	}

	@Override
	public int[] getEras() {
		return calendarData.getEras();
	}

	@Override
	public DateTimeValue getMaxDate() {
		return DateTimeValue.MAX_DATE.copy();
	}

	@Override
	public DateTimeValue getMinDate() {
		return DateTimeValue.MIN_DATE.copy();
	}

	public GregorianEraCalendar() {
		calendarData = new CalendarData(this, CalendarTables.getGregorianTable());
	}

	@Override
	public int getYear() {
		if (year == -1) {
			// A value of -1 means unset; the first read stores 4362, so later reads return it
			// unchanged.
			year = 4362;
		}
		return year;
	}

	@Override
	public void setYear(int value) {
		// The read-only check runs first, so a read-only instance rejects the change before any
		// range check.
		checkNotReadOnly();
		int y = calendarData.getMaxYear();
		// The accepted range is 99 up to the table's maximum year inclusive; 98, or the maximum
		// plus one, throws.
		if (value < 99 || value > y) {
			throw new ArgumentOutOfRangeException("year");
		}
		year = value;
	}

	@Override
	public DateTimeValue addMonths(DateTimeValue time, int months) {
		return calendarData.addMonths(time, months);
	}

	@Override
	public DateTimeValue addYears(DateTimeValue time, int years) {
		return calendarData.addYears(time, years);
	}

	@Override
	public int getDayOfMonth(DateTimeValue time) {
		return calendarData.getDayOfMonth(time);
	}

	@Override
	public int getDayOfWeek(DateTimeValue time) {
		return calendarData.getDayOfWeek(time);
	}

	@Override
	public int getDayOfYear(DateTimeValue time) {
		return calendarData.getDayOfYear(time);
	}

	@Override
	public int getDaysInMonth(int year, int month, int era) {
		return calendarData.getDaysInMonth(year, month, era);
	}

	@Override
	public int getDaysInYear(int year, int era) {
		return calendarData.getDaysInYear(year, era);
	}

	@Override
	public int getEra(DateTimeValue time) {
		return calendarData.getEra(time);
	}

	@Override
	public int getLeapMonth(int year, int era) {
		return calendarData.getLeapMonth(year, era);
	}

	@Override
	public int getMonth(DateTimeValue time) {
		return calendarData.getMonth(time);
	}

	@Override
	public int getMonthsInYear(int year, int era) {
		return calendarData.getMonthsInYear(year, era);
	}

	@Override
	public int getWeekOfYear(DateTimeValue time, int rule, int firstDayOfWeek) {
		return calendarData.getWeekOfYear(time, rule, firstDayOfWeek);
	}

	@Override
	public int getYearOfDate(DateTimeValue time) {
		return calendarData.getYearOfDate(time);
	}

	public static int defaultEra = 1;

	@Override
	public boolean isValidDay(int year, int month, int day, int era) {
		return calendarData.isValidDay(year, month, day, era);
	}

	@Override
	public boolean isLeapDay(int year, int month, int day) {
		return calendarData.isLeapDay(year, month, day);
	}

	@Override
	public boolean isLeapYear(int year, int era) {
		return calendarData.isLeapYear(year, era);
	}

	@Override
	public DateTimeValue getDateTime(int year, int month, int day, int hour, int minute, int second, int milliseconds, int era) {
		return calendarData.getDateTime(year, month, day, hour, minute, second, milliseconds, era);
	}

	@Override
	public int getFullYear(int value) {
		// The stored year, defaulted through getYear if still unset, is the second argument that
		// CalendarData resolves value against.
		return calendarData.getFullYear(value, getYear());
	}

	@Override
	public int getCurrentEra() {
		return 1;
	}

	@Override
	public Object deepClone() {
		// The clone gets its own CalendarData from the constructor; only the year is carried over,
		// and setYear checks its range again.
		GregorianEraCalendar result = new GregorianEraCalendar();
		result.setYear(getYear());
		return result;
	}
}
