/*
 * Maps a record to a SectionRecord whose single field is a matrix. Both decode and encode delegate
 * the byte layout to MatrixCodec, so any change to that layout affects both directions at once.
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
import com.aspose.python.pdf.internal.imaging.internal.records.SectionRecord;

/**
 * The whole payload is one matrix, handled by MatrixCodec. decode leaves a SectionRecord in
 * record[0] and reports success. encode writes only that matrix, mirroring decode.
 */
public class SectionCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext
			context)
	{
		// The typed record is built from the generic one in record[0] before the matrix is read,
		// and it replaces that record at the end.
		SectionRecord section = new SectionRecord(record[0]);
		section.setMatrix(MatrixCodec.readMatrix(reader));
		record[0] = section;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryWriter writer, WriteContext
			context)
	{
		// Only getMatrix() is written, so any other data the SectionRecord holds is not part of
		// the output.
		MatrixCodec.writeMatrix(TypeChecks.<SectionRecord>cast(record, SectionRecord.class).getMatrix(), writer);
	}
}
