/*
 * Carries a single float offset. decode wraps the incoming record in a ShiftEffect and reads the
 * offset with readFloat, and encode writes it back with write. Both sides must keep treating it as
 * one float for the stream to stay aligned.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ShiftEffect;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ShiftFilter extends RecordHandlerBase {
	@Override
	public boolean decode(EmfPlusRecord[] result, BinaryReader binaryReader, ReadContext context) {
		ShiftEffect filter = new ShiftEffect(result[0]);
		// The offset is the record's only field, so nothing else is read after it.
		filter.setOffset(binaryReader.readFloat());
		result[0] = filter;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord value, BinaryWriter binaryWriter, WriteContext context) {
		ShiftEffect filter = TypeChecks.cast(value, ShiftEffect.class);
		binaryWriter.write(filter.getOffset());
	}
}
