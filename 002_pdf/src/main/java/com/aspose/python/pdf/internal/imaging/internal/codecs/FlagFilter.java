/*
 * Reads and writes a record whose body is one 32-bit value, kept as the value of a FlagEffect that
 * wraps the incoming record. decode and encode touch the same single field, so they stay in step.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.FlagEffect;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class FlagFilter extends RecordHandlerBase {
	@Override
	public boolean decode(EmfPlusRecord[] result, BinaryReader binaryReader, ReadContext context) {
		FlagEffect filter = new FlagEffect(result[0]);
		filter.setValue(binaryReader.readInt32());
		result[0] = filter;
		// Always returns true, since nothing read here is checked or rejected.
		return true;
	}

	@Override
	public void encode(EmfPlusRecord value, BinaryWriter binaryWriter, WriteContext context) {
		FlagEffect filter = TypeChecks.cast(value, FlagEffect.class);
		// Writes only the value, matching the single readInt32 in decode.
		binaryWriter.writeInt32(filter.getValue());
	}
}
