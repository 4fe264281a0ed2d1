/*
 * Handles a record holding a 32-bit value, an angle, a factor and one bounding rectangle, in that
 * order. decode wraps the incoming record in a RotateEffect and normalizes the angle before
 * storing it. It reads the rectangle with the codec chosen by hasFloatBounds, and encode writes
 * the same fields in the same order.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.RotateEffect;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.FloatRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class RotateFilter extends RecordHandlerBase {
	@Override
	public boolean decode(EmfPlusRecord[] result, BinaryReader binaryReader, ReadContext context) {
		RotateEffect filter = new RotateEffect(result[0]);
		filter.setValue(binaryReader.readInt32());
		float al = binaryReader.readFloat();
		// The angle is held in al and stored only after normalizing, while the factor that follows
		// it in the stream is stored directly.
		filter.setFactor(binaryReader.readFloat());
		// bring the angle into the range [0, 360)
		al = al % 360;
		// Java's % keeps the sign of the dividend, so -90 stays -90 and is shifted here to 270,
		// while 450 becomes 90 with no shift.
		if (al < 0) {
			al = 360 + al;
		}
		filter.setAngle(al);
		// The bounds come after both floats, and the codec chosen here must match the one
		// encode uses.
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
		RotateEffect filter = TypeChecks.cast(value, RotateEffect.class);
		binaryWriter.writeInt32(filter.getValue());
		binaryWriter.write(filter.getAngle());
		binaryWriter.write(filter.getFactor());
		if (filter.hasFloatBounds()) {
			FloatRectCodec.writeFloatRect(filter.getBounds(), binaryWriter);
		} else {
			IntRectCodec.writeIntRect(filter.getBounds(), binaryWriter);
		}
	}
}
