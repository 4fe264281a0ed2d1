/*
 * Holds a 64-bit number as a CacheKey and converts it to a long on demand for arithmetic and
 * invariant-culture formatting. Equality and hashing go through the CacheKey, and the empty key
 * serves as the no-value state.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.cachekeys.CacheKey;

public class Int64Wrapper {
	
	public boolean isEmpty() { return CacheKey.empty.equals(value); }
	
	private final CacheKey value;
	
	public static final Int64Wrapper EMPTY = new Int64Wrapper(CacheKey.empty);
	
	public Int64Wrapper(long value) {
		this.value = CacheKey.fromLongKey(value);
	}
	
	public Int64Wrapper(CacheKey value) {
		// A null key is replaced by CacheKey.empty, so such a wrapper reports isEmpty() and equals
		// EMPTY.
		this.value = value != null ? value : CacheKey.empty;
	}
	
	@Override
	public boolean equals(Object obj) {
		return obj instanceof Int64Wrapper ? valueEquals(this, (Int64Wrapper)obj) : false;
	}
	
	@Override
	public int hashCode() {
		return value != null ? value.hashCode() : 0;
	}
	
	public long toLong() {
		// Puts the key in the upper 32 bits and ORs the offset into the lower bits.
		return ((long)value.getKey() << 32) | value.getOffset();
	}

	public long longValue() {
		return toLong();
	}
	
	@Override
	public String toString() {
		// Formats with a null format string under the invariant culture.
		return Int64Helper.format(toLong(), Culture.getInvariantCulture());
	}
	
	public String format(String format) {
		return Int64Helper.format(toLong(), format, Culture.getInvariantCulture());
	}
	
	public static Int64Wrapper of(long value) {
		return new Int64Wrapper(value);
	}
	
	public static Int64Wrapper of(CacheKey value) {
		return new Int64Wrapper(value);
	}

	public CacheKey getValue()
	{
		return value;
	}
	
	public static CacheKey unwrap(Int64Wrapper value) {
		return value.getValue();
	}

	public static boolean valueEquals(Int64Wrapper left, Int64Wrapper right)
	{
		// Dereferences both arguments, so neither may be null.
		return left.value.equals(right.value);
	}
	
	public static long toLong(Int64Wrapper value) {
		return value.toLong();
	}
	
	public static boolean valueNotEquals(Int64Wrapper left, Int64Wrapper right)
	{
		return !valueEquals(left, right);
	}
	
	public static long longValueOf(Int64Wrapper value)
	{
		return value.longValue();
	}

	public static int precision() { return 4; }
}
