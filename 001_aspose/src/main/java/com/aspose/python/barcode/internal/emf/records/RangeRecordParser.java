/*
 * Reads two 32-bit integers, minimum first and then maximum, into a RangeRecord built from the
 * generic record in recordParams[0]. It writes the typed record back to that slot, so a body
 * holding 3 then 9 yields the range 3 to 9.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.RangeRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements RangeRecord reader.
 */
public class RangeRecordParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		RangeRecord record = new RangeRecord(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		record.setMinimum(reader.readInt32());
		record.setMaximum(reader.readInt32());

		recordParams[0] = record;

		return true;
	}
}
