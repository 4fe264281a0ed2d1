/*
 * Wraps a LocalDateTime held within 0001-01-01 through 9999-12-31T23:59:59.999999999. The factory
 * methods check that range and map the library's minimum values onto MIN, and toTicks measures the
 * wrapped value from MIN in 100-nanosecond units.
 */
package com.aspose.python.barcode.internal.dotnetutil;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

public class DotNetDateTime {
	
	public static final DotNetDateTime MIN = new DotNetDateTime(LocalDateTime.of(1, 1, 1, 0, 0));
	
	public static final DotNetDateTime MAX = new DotNetDateTime(LocalDateTime.of(9999, 12, 31, 23, 59, 59, 999999999));
	
	private final LocalDateTime dateTime;
	
	private DotNetDateTime(LocalDateTime dateTime) {
		this.dateTime = dateTime;
	}
	
    public LocalDateTime getDateTime() {
		return dateTime;
	}

    public LocalDate getDate() {
    	return dateTime.toLocalDate();
    }
    
	// 100-nanosecond intervals since 0001-01-01
	public long toTicks() {
		// Whole seconds since MIN are multiplied by 10,000,000, then nanos divided by 100 are
		// added, dropping anything below 100ns. For 0001-01-01T00:00:01.5 that is 10,000,000 +
		// 5,000,000 = 15,000,000, and MIN itself gives 0.
		return (dateTime.toEpochSecond(ZoneOffset.UTC) - MIN.getDateTime().toEpochSecond(ZoneOffset.UTC)) * 10_000_000L + dateTime.getNano() / 100;
	}

	public static DotNetDateTime fromDateTime(LocalDateTime dt) { 
		if (dt == null)
			return null;
		
		// LocalDateTime.MIN lies before year 1 and would fail the range check below, so it is
		// mapped to MIN instead.
		if (dt.equals(LocalDateTime.MIN)) {
			return MIN;
		}
		
		if (dt.isBefore(MIN.getDateTime()) || dt.isAfter(MAX.getDateTime())) {
			throw new IllegalArgumentException("Out of .NET DateTime range: " + dt);
		}
		
		return new DotNetDateTime(dt);
	}
	
    public static DotNetDateTime fromLocalDate(LocalDate ld) {
    	if (ld == null)
    		return null;
    	
    	final LocalDate min = LocalDate.of(1, 1, 1);
        final LocalDate max = LocalDate.of(9999, 12, 31);
        
        // LocalDate.MIN is mapped to MIN rather than rejected, just as fromDateTime does for
        // LocalDateTime.MIN.
        if (ld.equals(LocalDate.MIN)) {
            return MIN;
        }
        
        if (ld.isBefore(min) || ld.isAfter(max)) {
        	throw new IllegalArgumentException("Out of .NET DateTime range: " + ld);
        }
        
        // The date is taken at midnight, so 2000-01-01 gives the same ticks as fromDateTime with
        // 2000-01-01T00:00.
        return new DotNetDateTime(ld.atStartOfDay());
    }
}
