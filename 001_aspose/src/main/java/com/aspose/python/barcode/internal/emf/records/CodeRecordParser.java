/*
 * Leaves the stream untouched. The generic record in recordParams[0] is rebuilt as a CodeRecord
 * and put back in the same slot, and the method returns true.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.CodeRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements CodeRecordReader.
 */
public class CodeRecordParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		CodeRecord record = new CodeRecord(recordParams[0]);
		recordParams[0] = record;

		return true;
	}

}
