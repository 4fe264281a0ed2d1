package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.MatrixCodec;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.DataRecord;
import com.aspose.python.pdf.internal.records.SectionRecord;

/**
 * The whole payload is one matrix, handled by MatrixCodec. decode leaves a SectionRecord in
 * record[0] and reports success. setVersion writes only that matrix, mirroring decode.
 */
public class SectionCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(DataRecord[] record, BinaryReader reader, ReadContext
			context)
	{
		SectionRecord section = new SectionRecord(record[0]);
		section.setMatrix(MatrixCodec.readMatrix(reader));
		record[0] = section;
		return true;
	}

	@Override
	public void setVersion(DataRecord record, BinaryWriter writer, WriteContext
			context)
	{
		MatrixCodec.writeMatrix(TypeChecks.<SectionRecord>cast(record, SectionRecord.class).getMatrix(), writer);
	}
}
