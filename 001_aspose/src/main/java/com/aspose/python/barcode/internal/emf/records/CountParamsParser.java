/*
 * Reads one integer through IntReader into the count of a CountParams built from the generic
 * record in recordParams[0]. The typed record then replaces that slot, so the caller reads the
 * decoded count from the array rather than from the return value.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.IntReader;
import com.aspose.python.barcode.internal.params.CountParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements CountParamsRecord Parser.
 */
public class CountParamsParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		CountParams record = new CountParams(recordParams[0]);

		record.setCount(IntReader.readInt(new BinaryReader(baseStream)));

		recordParams[0] = record;

		return true;
	}
}
