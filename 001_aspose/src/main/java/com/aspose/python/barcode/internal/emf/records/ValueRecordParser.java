/*
 * Rebuilds the generic record in recordParams[0] as a ValueRecord and writes it back to that slot.
 * No bytes are read from the stream, so its position is unchanged.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ValueRecord;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements ValueRecord reader.
 */
public class ValueRecordParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		ValueRecord record = new ValueRecord(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		recordParams[0] = record;

		return true;
	}

}
