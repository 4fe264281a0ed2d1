/*
 * Reads one floating-point rectangle from the stream and stores a copy of it as the buffer of a
 * BufferRecord built from the generic record in recordParams[0]. The typed record then replaces
 * that slot for the caller.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.RectangleFReader;
import com.aspose.python.barcode.internal.params.BufferRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements BufferRecordReader.
 */
public class BufferRecordParser extends RecordParser
{

	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		BufferRecord record = new BufferRecord(recordParams[0]);
		record.setBuffer(RectangleFReader.read(new BinaryReader(baseStream)).copy());

		recordParams[0] = record;

		return true;
	}
}
