package com.aspose.python.pdf.internal.calendars;

import com.aspose.python.pdf.internal.globalization.Calendar;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

/**
 * Creates the calendar a DateTimeFormatInfo names by its calendar id: 0 (not set) and 1 are the
 * Gregorian calendar, the only one held.
 */
public final class CalendarFactory {
    public static final int GREGORIAN = 1;

    private CalendarFactory() {
    }

    public static Calendar create(int calendarId) {
        if (calendarId == 0 || calendarId == GREGORIAN) {
            return new GregorianCalendar();
        }
        throw new ArgumentOutOfRangeException3("calendarId");
    }
}
