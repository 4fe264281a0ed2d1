/*
 * Reads no stream bytes. The generic record in recordParams[0] is wrapped as a ModeRecord and put
 * back into the same slot, and the method returns true.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.ModeRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
   The class implements ModeRecord reader.
 */
public class ModeRecordParser extends RecordParser
{

	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		ModeRecord record = new ModeRecord(recordParams[0]);
		recordParams[0] = record;

		return true;
	}
}
