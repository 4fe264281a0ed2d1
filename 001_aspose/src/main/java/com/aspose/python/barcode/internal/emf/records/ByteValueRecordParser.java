/*
 * Reads no bytes from the stream. It only wraps the generic record in recordParams[0] as a
 * ByteValueRecord and stores the typed record back in that slot before returning true.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.ByteValueRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements ByteValueRecordReader.
 */
public class ByteValueRecordParser extends RecordParser
{

	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		ByteValueRecord record = new ByteValueRecord(recordParams[0]);
		recordParams[0] = record;

		return true;
	}
}
