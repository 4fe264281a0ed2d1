/*
 * Reads two floats, horizontal spacing first and then vertical, into a SpacingParams built from
 * the generic record in recordParams[0]. That slot is then replaced with the typed record so the
 * caller sees the decoded values.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.SpacingParams;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements SpacingParams reader.
 */
public class SpacingParamsParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		SpacingParams record = new SpacingParams(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		record.setSpacingX(reader.readFloat());
		record.setSpacingY(reader.readFloat());

		recordParams[0] = record;

		return true;
	}
}
