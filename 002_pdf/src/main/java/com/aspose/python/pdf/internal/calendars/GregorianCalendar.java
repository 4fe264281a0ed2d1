package com.aspose.python.pdf.internal.calendars;

import com.aspose.python.pdf.internal.globalization.Calendar;
import com.aspose.python.pdf.internal.ms.System.DateTime;

/**
 * The Gregorian calendar, one era (1, AD).
 */
public class GregorianCalendar extends Calendar {
    public static final int AD_ERA = 1;

    @Override
    public int[] getEras() {
        return new int[]{AD_ERA};
    }

    @Override
    public int getDayOfWeek(DateTime time) {
        return time.getDayOfWeek();
    }

    @Override
    public int getDayOfYear(DateTime time) {
        return time.getDayOfYear();
    }
}
