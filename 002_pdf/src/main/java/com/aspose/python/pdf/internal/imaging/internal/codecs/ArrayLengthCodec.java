/*
 * Carries a single integer length. decode wraps record[0] as an ArrayLengthRecord and stores the
 * value read through IntCodec. encode writes it back through IntCodec, so the stored form is
 * whatever IntCodec defines on both sides.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.ArrayLengthRecord;

public class ArrayLengthCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext
			context)
	{
		ArrayLengthRecord length = new ArrayLengthRecord(record[0]);
		length.setLength(IntCodec.readInt(reader));
		// Replacing record[0] is how the typed record reaches the caller, and the true return
		// reports that this codec handled it.
		record[0] = length;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryWriter writer, WriteContext
			context)
	{
		IntCodec.writeInt(TypeChecks.<ArrayLengthRecord>cast(record, ArrayLengthRecord.class).getLength(), writer);
	}
}
