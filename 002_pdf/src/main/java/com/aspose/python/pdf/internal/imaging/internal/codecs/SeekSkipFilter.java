/*
 * Consumes a record's payload without interpreting it, by seeking past it in the reader's base
 * stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;

public final class SeekSkipFilter extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext context)
	{
		// skip over the record's data
		reader.getBaseStream().seek(record[0].getDataSize(), 1);
		// record[0] is left unchanged, so the caller keeps the generic record, and no encode
		// override exists.
		return true;
	}
}
