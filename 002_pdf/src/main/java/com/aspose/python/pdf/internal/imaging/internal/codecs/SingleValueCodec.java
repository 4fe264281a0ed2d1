/*
 * Maps a record to a SingleValueRecord that holds only a matrix. Both directions hand the byte
 * layout to MatrixCodec, so they stay in step as long as MatrixCodec's read and write agree.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.MatrixCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.SingleValueRecord;

/**
 * The payload is one matrix handled by MatrixCodec. decode stores a SingleValueRecord in record[0]
 * and always reports success. encode writes that matrix back.
 */
public class SingleValueCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext
			context)
	{
		// The SingleValueRecord is built from record[0] first, and the matrix read afterwards is
		// its only payload field.
		SingleValueRecord single = new SingleValueRecord(record[0]);
		single.setMatrix(MatrixCodec.readMatrix(reader));
		record[0] = single;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryWriter writer, WriteContext
			context)
	{
		// Nothing is written besides the matrix, and no count or flag comes before it, matching
		// decode.
		MatrixCodec.writeMatrix(TypeChecks.<SingleValueRecord>cast(record, SingleValueRecord.class).getMatrix(),
				writer);
	}
}
