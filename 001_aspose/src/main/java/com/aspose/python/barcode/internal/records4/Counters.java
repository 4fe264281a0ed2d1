/*
 * Three counters held as longs in a fixed 12-byte record, four bytes each.
 */
package com.aspose.python.barcode.internal.records4;

public class Counters extends Structure {
	public long first = 0;
	public long second = 0;
	public long third = 0;
	@Override
	public int size() { return 12; }
}
