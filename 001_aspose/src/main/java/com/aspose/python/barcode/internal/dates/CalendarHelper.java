package com.aspose.python.barcode.internal.dates;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

/**
 * Month tables and range checks of the Gregorian calendar arithmetic.
 */
public final class CalendarHelper {
    /**
     * Days before each month of a common year; index 12 is the year's length.
     */
    public static final int[] DAYS_TO_MONTH_365 = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365 };

    /**
     * Days before each month of a leap year; index 12 is the year's length.
     */
    public static final int[] DAYS_TO_MONTH_366 = { 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366 };

    private CalendarHelper() {
    }

    /**
     * A result of date arithmetic outside minDate..maxDate throws ArgumentException.
     */
    public static void checkAddResult(long ticks, DateTimeValue minDate, DateTimeValue maxDate) {
        if (ticks < minDate.getTicks() || ticks > maxDate.getTicks()) {
            throw new ArgumentException(StringHelper.format(
                    "The result is out of the supported range for this calendar. The result should be between {0} (Gregorian date) and {1} (Gregorian date), inclusive.",
                    minDate, maxDate));
        }
    }
}
