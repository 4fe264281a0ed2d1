/*
 * Gives the UTC offset of a java.util.TimeZone at a given DateTimeValue as a TimeSpan.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.NullReferenceException;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

import java.util.TimeZone;

@TypeMarker
public final class TimeZoneHelper {
    /**
     * A null zone throws NullReferenceException. Otherwise TimeZone.getOffset(long) gives the
     * offset in milliseconds at that instant, daylight saving included; for example, 3,600,000 ms
     * becomes 36,000,000,000 ticks.
     */
    public static TimeSpan getUtcOffset(TimeZone zone, DateTimeValue date) {
        if (zone == null) {
            throw new NullReferenceException();
        } else {
            // a kind of 1 yields a zero offset
            int offset = 0;
            if (date.getKind() != 1L) {
                offset = zone.getOffset(date.toEpochMillis());
            }

            return TimeSpan.fromMilliseconds((double)offset);
        }
    }
}
