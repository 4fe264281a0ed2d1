/*
 * Consumes nothing from the stream. It rebuilds the generic record in recordParams[0] as a
 * KindRecord, puts that back in the slot and returns true.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.KindRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements KindRecord reader.
 */
public class KindRecordParser extends RecordParser
{

	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		KindRecord record = new KindRecord(recordParams[0]);
		recordParams[0] = record;

		return true;
	}
}
