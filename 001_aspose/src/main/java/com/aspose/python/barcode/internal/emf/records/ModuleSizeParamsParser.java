/*
 * Reads two floats as the x and y offsets, then a layout rectangle, into a ModuleSizeParams built
 * from the generic record in recordParams[0]. The typed record then replaces that slot.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.RectReader2;
import com.aspose.python.barcode.internal.metafile2.RectangleFReader;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.params.ModuleSizeParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements ModuleSizeParamsRecord reader.
 */
public class ModuleSizeParamsParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		ModuleSizeParams record = new ModuleSizeParams(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		record.setOffsetX(reader.readFloat());
		record.setOffsetY(reader.readFloat());

		RectF target = new RectF();
		// The extended flag picks which rectangle reader decodes the next bytes. Either result is
		// copied into target, and a further copy of target is what gets stored.
		if (record.isExtended())
		{
			RectReader2.readRectF(reader).copyTo(target);
		}
		else
		{
			RectangleFReader.read(reader).copyTo(target);
		}
		record.setLayout(target.copy());

		recordParams[0] = record;

		return true;
	}
}
