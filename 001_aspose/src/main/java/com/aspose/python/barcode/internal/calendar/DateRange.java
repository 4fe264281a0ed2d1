/*
 * Holds a start and an end DateTimeValue with a TimeSpan delta, all required at construction;
 * start and end are private with getters only, while delta is package-visible.
 */
package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.TimeSpan;

public class DateRange {

    private DateTimeValue start;
    private DateTimeValue end;
    TimeSpan delta;

    /**
     * Checks start, end, then delta, so when several are null the message names the first; nothing
     * compares start with end or checks the delta's sign.
     */
    public DateRange(DateTimeValue start, DateTimeValue end, TimeSpan delta) {
        if (start == null) {
            throw new NullPointerException("'start' was null.");
        }

        if (end == null) {
            throw new NullPointerException("'end' was null.");
        }
        if (delta == null) {
            throw new NullPointerException("'delta' was null.");
        }

        this.start = start;
        this.end = end;
        this.delta = delta;
    }

    public DateTimeValue getStart() {
        return start;
    }

    public DateTimeValue getEnd() {
        return end;
    }

    public TimeSpan getDelta() {
        return delta;
    }
}
