/*
 * Turns a WMF record's size into a length by doubling it. The long literal makes the
 * multiplication run in 64 bits, so a size of 7 yields 14 and a large size cannot wrap.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.wmf.Record;

public final class RecordLengthCalculator
{

	public static long getRecordLength(Record record)
	{
		if (record == null)
		{
			throw new ArgumentNullException("record");
		}
		return record.getSize() * 2L;
	}

	private RecordLengthCalculator() {}
}
