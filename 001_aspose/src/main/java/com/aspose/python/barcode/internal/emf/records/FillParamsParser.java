/*
 * Reads one matrix from the stream and stores it as the brush of a FillParams built from the
 * generic record in recordParams[0]. The typed record then replaces that slot, and nothing beyond
 * the matrix is read.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.MatrixReader;
import com.aspose.python.barcode.internal.params.FillParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
 The class implements FillParamsRecord reader.
 */
public class FillParamsParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		FillParams record = new FillParams(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		// read matrix
		record.setBrush(MatrixReader.read(reader));

		recordParams[0] = record;

		return true;
	}
}
