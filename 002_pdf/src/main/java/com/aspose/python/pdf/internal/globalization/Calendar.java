package com.aspose.python.pdf.internal.globalization;

import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.DateTime;

/**
 * The calendar a DateTimeFormatInfo works with: its eras, and the week of the year under the
 * three week rules (0 the week holding the first day of the year, 1 the first full week, 2 the
 * first week of at least four days). Days of the week run 0 (Sunday) to 6.
 */
public abstract class Calendar {
    public static final int FIRST_DAY = 0;
    public static final int FIRST_FULL_WEEK = 1;
    public static final int FIRST_FOUR_DAY_WEEK = 2;

    public abstract int[] getEras();

    public abstract int getDayOfWeek(DateTime time);

    /**
     * 1 for the first day of the year.
     */
    public abstract int getDayOfYear(DateTime time);

    public int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek) {
        if (firstDayOfWeek < 0 || firstDayOfWeek > 6) {
            throw new ArgumentOutOfRangeException3("firstDayOfWeek");
        }
        switch (rule) {
            case FIRST_DAY:
                return weekOfYear(time, firstDayOfWeek, 1);
            case FIRST_FULL_WEEK:
                return weekOfYear(time, firstDayOfWeek, 7);
            case FIRST_FOUR_DAY_WEEK:
                return weekOfYear(time, firstDayOfWeek, 4);
            default:
                throw new ArgumentOutOfRangeException3("rule");
        }
    }

    /**
     * minDays is how many days of the year the week holding its first day needs to be week 1;
     * with fewer, week 1 starts on the next firstDayOfWeek and the days before it count as the
     * last week of the year before.
     */
    private int weekOfYear(DateTime time, int firstDayOfWeek, int minDays) {
        int dayIndex = getDayOfYear(time) - 1;
        int firstDay = ((getDayOfWeek(time) - dayIndex % 7) % 7 + 7) % 7;
        // Days of the week holding the first day of the year that fall in the year before.
        int before = (firstDay - firstDayOfWeek + 7) % 7;
        int weekOneStart = 7 - before >= minDays ? -before : 7 - before;
        if (dayIndex < weekOneStart) {
            return weekOfYear(time.addDays(-(dayIndex + 1)), firstDayOfWeek, minDays);
        }
        return (dayIndex - weekOneStart) / 7 + 1;
    }
}
