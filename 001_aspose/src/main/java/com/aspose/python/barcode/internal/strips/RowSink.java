/*
 * Declares a target for pixel rows that can be moved forward, filled, or written from bytes or row
 * data, and reports its progress.
 */
package com.aspose.python.barcode.internal.strips;

import com.aspose.python.barcode.internal.graphics.IntPoint;

public interface RowSink
{
	void advance(int n);

	void fillRange(int value, int count);

	void writeBytes(byte[] value, int startIndex, Object dataType, int elementSize, int[] endianness);

	void copyRow(Object pixels, int format, int[] region);

	boolean isDone();

	IntPoint getDestination();

	int getCount();
}
