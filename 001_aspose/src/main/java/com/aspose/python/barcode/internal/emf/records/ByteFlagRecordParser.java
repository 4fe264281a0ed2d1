/*
 * Reads nothing from the stream. It only rebuilds the generic record in recordParams[0] as a
 * ByteFlagRecord, writes the typed record back into that slot and returns true.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.ByteFlagRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements ByteRecord reader.
 */
public class ByteFlagRecordParser extends RecordParser
{

	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		ByteFlagRecord record = new ByteFlagRecord(recordParams[0]);
		recordParams[0] = record;

		return true;
	}
}
