/*
 * Reads a 32-bit count into the margin field and then that many points as the label of a
 * MarginParams built from the generic record in recordParams[0]. The point format is chosen in
 * priority order: integer points when show-text is set, short points when centered, and floating
 * points otherwise.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.PointFReader;
import com.aspose.python.barcode.internal.metafile2.PointReader;
import com.aspose.python.barcode.internal.metafile2.ShortPointReader;
import com.aspose.python.barcode.internal.params.MarginParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements MarginParamsRecord reader.
 */
public class MarginParamsParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		MarginParams record = new MarginParams(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		record.setMargin(reader.readInt32());

		// read margin values
		if (record.isShowText())
		{
			// Show-text is tested first, so a record with both flags set reads integer points. A
			// margin of 2 reads two points of the chosen kind.
			record.setLabel(SystemArray.wrap((Object) PointReader.readArray(record.getMargin(), reader)));
		}
		else if (record.isCentered())
		{ // read short points
			record.setLabel(SystemArray.wrap((Object) ShortPointReader.readArray(record.getMargin(), reader)));
		}
		else
		{
			record.setLabel(SystemArray.wrap((Object) PointFReader.readArray(record.getMargin(), reader)));
		}

		recordParams[0] = record;

		return true;
	}
}
