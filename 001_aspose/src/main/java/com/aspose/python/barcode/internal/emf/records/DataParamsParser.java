/*
 * Copies the record body into a DataParams built from the generic record in recordParams[0] and
 * puts the typed record back in that slot.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.DataParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements DataParamsRecord reader.
 */
public class DataParamsParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		DataParams record = new DataParams(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		// The byte count comes from the record's own data length, not from the stream, so exactly
		// that many bytes are consumed and a length of 0 reads none.
		record.setData(reader.readBytes(record.getDataLength()));

		recordParams[0] = record;

		return true;
	}
}
