/*
 * Reads a float scale and a 32-bit step count, then that many points as the label of a ScaleParams
 * built from the generic record in recordParams[0]. The typed record then replaces the generic one
 * in the slot.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.PointFReader;
import com.aspose.python.barcode.internal.metafile2.PointReader;
import com.aspose.python.barcode.internal.metafile2.ShortPointReader;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ScaleParams;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
   The class implements ScaleParamsRecord reader.
 */
public class ScaleParamsParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		ScaleParams record = new ScaleParams(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		record.setScale(reader.readFloat());
		record.setSteps(reader.readInt32());

		// read scale values
		if (record.isShowText())
		{
			// Show-text takes precedence over centered. Integer points are read when it is set,
			// otherwise short points when centered, otherwise floating points. A step count of 5
			// reads five points of the chosen kind.
			record.setLabel(SystemArray.wrap((Object) PointReader.readArray(record.getSteps(), reader)));
		}
		else if (record.isCentered())
		{ // read short points
			record.setLabel(SystemArray.wrap((Object) ShortPointReader.readArray(record.getSteps(), reader)));
		}
		else
		{
			record.setLabel(SystemArray.wrap((Object) PointFReader.readArray(record.getSteps(), reader)));
		}

		recordParams[0] = record;

		return true;
	}
}
