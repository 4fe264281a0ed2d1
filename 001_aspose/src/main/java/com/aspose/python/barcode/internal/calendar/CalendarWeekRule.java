/*
 * Declares the three week-numbering rules as int constants, which CalendarBase.getWeekOfYear
 * switches on, and registers them with EnumBase under names whose values match those constants.
 */
package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;

@Immutable
public final class CalendarWeekRule extends EnumBase {
    public final static int FIRST_DAY = 0;
    public final static int FIRST_FULL_WEEK = 1;
    public final static int FIRST_FOUR_DAY_WEEK = 2;
    static {
        register(new EnumBase.PlainInfo(CalendarWeekRule.class, Integer.class) {
            {
                addValue("FirstDay", 0L);
                addValue("FirstFullWeek", 1L);
                addValue("FirstFourDayWeek", 2L);
            }
        });
    }

    private CalendarWeekRule() {}
}
