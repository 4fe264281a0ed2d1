/*
 * Carries a single 32-bit mode. decode wraps the incoming record in a ClipEffect and sets its mode
 * from the stream, and encode writes that mode back, so the body is exactly one Int32 in both
 * directions.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ClipEffect;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ClipFilter extends RecordHandlerBase {
	@Override
	public boolean decode(EmfPlusRecord[] result, BinaryReader binaryReader, ReadContext context) {
		ClipEffect filter = new ClipEffect(result[0]);
		filter.setMode(binaryReader.readInt32());
		// Replacing result[0] hands the typed effect back to the caller in place of the generic
		// record it passed in.
		result[0] = filter;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord value, BinaryWriter binaryWriter, WriteContext context) {
		ClipEffect filter = TypeChecks.cast(value, ClipEffect.class);
		binaryWriter.writeInt32(filter.getMode());
	}
}
