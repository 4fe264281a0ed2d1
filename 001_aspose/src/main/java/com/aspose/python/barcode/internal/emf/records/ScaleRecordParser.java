/*
 * Builds a ScaleRecord from the generic record in recordParams[0] and stores it back in that slot,
 * reading a float scale only when the record carries data.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ScaleRecord;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
   The class implements ScaleRecord reader.
 */
public class ScaleRecordParser extends RecordParser
{

	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		ScaleRecord record = new ScaleRecord(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		// A data length of 0 reads no bytes and leaves the scale unset by this method. Any
		// positive length reads exactly four bytes as the float.
		if (record.getDataLength() > 0)
		{ // read scale factor

			record.setScale(reader.readFloat());
		}

		recordParams[0] = record;

		return true;
	}
}
