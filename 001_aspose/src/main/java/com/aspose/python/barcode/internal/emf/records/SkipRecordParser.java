package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements skip Parser.
 */
public final class SkipRecordParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		// move past the record data, relative to the current position
		baseStream.skip(recordParams[0].getDataLength(), 1);

		return true;
	}
}
