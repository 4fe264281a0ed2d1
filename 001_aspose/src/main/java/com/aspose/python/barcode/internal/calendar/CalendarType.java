/*
 * Registers the four calendar kinds with EnumBase under names and values 0 to 3, and mirrors them
 * as the int constants callers compare against.
 */
package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class CalendarType extends EnumBase {
	static {
		EnumBase.register(new PlainInfo(CalendarType.class, Integer.class) {
			{
				addValue("Unknown", 0L);
				addValue("SolarCalendar", 1L);
				addValue("LunarCalendar", 2L);
				addValue("LunisolarCalendar", 3L);
			}
		});
	}

	private CalendarType() {
	}

	public static final int UNKNOWN = 0;
	public static final int SOLAR = 1;
	public static final int LUNAR = 2;
	public static final int LUNISOLAR = 3;
}
