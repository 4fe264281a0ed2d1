/*
 * Reads a record's payload as raw bytes into a ReadOnlyRefRecord placed in record[0]. No encode
 * override is present, so writing is left to RecordHandlerBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.records.ReadOnlyRefRecord;

public class ReadOnlyRefCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext
			context)
	{
		ReadOnlyRefRecord reference = new ReadOnlyRefRecord(record[0]);
		// The byte count is the record's own data size, so the whole payload is consumed.
		reference.setData(reader.readBytes(reference.getDataSize()));
		record[0] = reference;
		return true;
	}

}
