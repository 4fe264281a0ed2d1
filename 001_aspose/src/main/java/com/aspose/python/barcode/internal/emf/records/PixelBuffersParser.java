/*
 * Reads two floating-point rectangles and then a 32-bit count, in that order, into a PixelBuffers
 * built from the generic record in recordParams[0]. Each rectangle is copied before it is stored.
 * The typed record then replaces that slot so the caller receives the decoded values.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.RectangleFReader;
import com.aspose.python.barcode.internal.params.PixelBuffers;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements PixelBuffersRecord reader.
 */
public class PixelBuffersParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		PixelBuffers record = new PixelBuffers(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		// read first buffer
		record.setFirstBuffer(RectangleFReader.read(reader).copy());
		// read second buffer
		record.setSecondBuffer(RectangleFReader.read(reader).copy());
		// read count
		record.setCount(reader.readInt32());

		recordParams[0] = record;

		return true;
	}
}
