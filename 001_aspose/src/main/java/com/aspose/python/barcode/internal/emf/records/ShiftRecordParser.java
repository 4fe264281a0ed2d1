/*
 * Reads nothing from the stream. It only rebuilds the generic record in recordParams[0] as a
 * ShiftRecord, stores it back in the slot and returns true.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ShiftRecord;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements ShiftRecord reader.
 */
public class ShiftRecordParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		ShiftRecord record = new ShiftRecord(recordParams[0]);
		recordParams[0] = record;

		return true;
	}

}
