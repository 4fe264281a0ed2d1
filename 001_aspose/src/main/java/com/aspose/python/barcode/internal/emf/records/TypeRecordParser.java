/*
 * Leaves the stream untouched. The generic record in recordParams[0] becomes a TypeRecord, which
 * takes its place in the same slot, and the method returns true.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.TypeRecord;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements TypeRecordReader.
 */
public class TypeRecordParser extends RecordParser
{

	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		TypeRecord record = new TypeRecord(recordParams[0]);
		recordParams[0] = record;

		return true;
	}
}
