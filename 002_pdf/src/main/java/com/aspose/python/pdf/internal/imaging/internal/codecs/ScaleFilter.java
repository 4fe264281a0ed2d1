/*
 * Carries one 32-bit mode. decode wraps the incoming record in a ScaleEffect and sets its mode
 * from the stream, and encode writes that mode back, so the record body is a single Int32 in both
 * directions.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ScaleEffect;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ScaleFilter extends RecordHandlerBase {
	@Override
	public boolean decode(EmfPlusRecord[] result, BinaryReader binaryReader, ReadContext context) {
		ScaleEffect filter = new ScaleEffect(result[0]);
		filter.setMode(binaryReader.readInt32());
		// The caller gets the typed ScaleEffect back through result[0], replacing the generic
		// record it passed in, and decode always reports true.
		result[0] = filter;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord value, BinaryWriter binaryWriter, WriteContext context) {
		ScaleEffect filter = TypeChecks.cast(value, ScaleEffect.class);
		binaryWriter.writeInt32(filter.getMode());
	}
}
