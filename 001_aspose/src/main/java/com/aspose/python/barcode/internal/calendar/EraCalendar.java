/*
 * Fixes a ChineseCalendarBase subclass to one era and the years 918 through 2050, from 918-02-14
 * to the end of 2051-02-10. Month lengths come from a shared table indexed by offset from 918.
 * Both checkedYear and getMonthDays reject years outside that span before the table is read.
 */
package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.calendarsupport.CalendarTables;

public class EraCalendar extends ChineseCalendarBase {
	public static int eraCount = 1;
	static DateTimeValue minDate = new DateTimeValue(918, 2, 14);
	static DateTimeValue maxDate;

	static {
		DateTimeValue tmp = new DateTimeValue(2051, 2, 10, 23, 59, 59, 999);
		// last tick of the supported range
		maxDate = new DateTimeValue(tmp.getTicks() + 9999);
	}

	@Override
	public int getEra(DateTimeValue dateTime) {
		// Records the date's ticks in the base class before answering; the era returned is always
		// 1.
		super.setEraDate(dateTime.getTicks());
		return 1;
	}

	private static final int[][] monthLengths = CalendarTables.getMonthLengths();

	@Override
	public int[] getEras() {
		return new int[]{1};
	}

	@Override
	public DateTimeValue getMaxDate() {
		return EraCalendar.maxDate;
	}

	@Override
	public DateTimeValue getMinDate() {
		return EraCalendar.minDate;
	}

	@Override
	public int getYear() {
		if (year == -1) {
			// A value of -1 means unset, so the first read stores 2029 and later reads return it.
			year = 2029;
		}
		return year;
	}

	@Override
	public int getCurrentEra() {
		return 1;
	}

	@Override
	public Object deepClone() {
		EraCalendar result = new EraCalendar();
		result.setYear(getYear());
		return result;
	}

	@Override
	int checkedYear(int year, int era) {
		// Era 0 is accepted alongside 1.
		if (era != 0 && era != 1) {
			throw new ArgumentOutOfRangeException("era");
		}

		if (year < 918 || year > 2050) {
			throw new ArgumentOutOfRangeException("year");
		}

		return year;
	}

	@Override
	int yearFromDate(int year, DateTimeValue time) {
		return year;
	}

	@Override
	int getMonthDays(int year, int month) {
		if (year < 918 || year > 2050) {
			throw new ArgumentOutOfRangeException("year");
		}

		// The row is the offset from 918, so 918 reads row 0 and 2050 reads row 1132; month
		// indexes that row directly.
		return monthLengths[year - 918][month];
	}

	@Override
	int getMaxYear() {
		return 2050;
	}

	@Override
	DateTimeValue getMaxDateValue() {
		return EraCalendar.maxDate;
	}

	@Override
	int getMinYear() {
		return 918;
	}

	@Override
	DateTimeValue getMinDateValue() {
		return EraCalendar.minDate;
	}
}
