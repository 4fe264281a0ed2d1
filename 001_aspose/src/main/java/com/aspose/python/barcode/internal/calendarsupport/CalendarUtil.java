package com.aspose.python.barcode.internal.calendarsupport;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.dates.CalendarHelper;

/**
 * Range checks shared by the calendars.
 */
public final class CalendarUtil {
    private CalendarUtil() {
    }

    /**
     * Ticks outside the calendar's minDate..maxDate throw ArgumentException.
     */
    public static void checkTicks(long ticks, DateTimeValue minDate, DateTimeValue maxDate) {
        CalendarHelper.checkAddResult(ticks, minDate, maxDate);
    }
}
