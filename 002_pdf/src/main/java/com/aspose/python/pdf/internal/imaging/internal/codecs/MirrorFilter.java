/*
 * Handles a record made of a 32-bit value followed by one bounding rectangle. decode wraps the
 * incoming record in a MirrorEffect, reads the value, then reads the rectangle with the float or
 * the integer codec depending on hasFloatBounds. encode writes the value and the rectangle in the
 * same order with the same choice. Since there is only one rectangle, no count is stored, unlike
 * in the rectangle-array handler.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.MirrorEffect;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.FloatRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class MirrorFilter extends RecordHandlerBase {
	@Override
	public boolean decode(EmfPlusRecord[] result, BinaryReader binaryReader, ReadContext context) {
		// The 32-bit value comes before the bounds; hasFloatBounds tests the compressed bit of the
		// record header.
		MirrorEffect filter = new MirrorEffect(result[0]);
		filter.setValue(binaryReader.readInt32());
		if (filter.hasFloatBounds()) {
			filter.setBounds(FloatRectCodec.readFloatRect(binaryReader));
		} else {
			filter.setBounds(IntRectCodec.readIntRect(binaryReader));
		}
		result[0] = filter;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord value, BinaryWriter binaryWriter, WriteContext context) {
		MirrorEffect filter = TypeChecks.cast(value, MirrorEffect.class);
		// hasFloatBounds is checked only after the value is written, and both sides must make the
		// same choice so that the rectangle bytes line up.
		binaryWriter.writeInt32(filter.getValue());
		if (filter.hasFloatBounds()) {
			FloatRectCodec.writeFloatRect(filter.getBounds(), binaryWriter);
		} else {
			IntRectCodec.writeIntRect(filter.getBounds(), binaryWriter);
		}
	}
}
