/*
 * Reads one layout rectangle into a SpaceParams built from the generic record in recordParams[0]
 * and writes the typed record back to that slot.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.RectReader2;
import com.aspose.python.barcode.internal.metafile2.RectangleFReader;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.SpaceParams;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
   The class implements SpaceParamsRecord reader.
 */
public class SpaceParamsParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		SpaceParams record = new SpaceParams(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		// read layout rectangle
		if (record.isCentered())
		{
			// The centered flag picks RectReader2 rather than RectangleFReader to decode the next
			// bytes as a rectangle. Either way a copy of the result is stored.
			record.setLayout(RectReader2.readRectF(reader).copy());
		}
		else
		{
			record.setLayout(RectangleFReader.read(reader).copy());
		}

		recordParams[0] = record;

		return true;
	}
}
