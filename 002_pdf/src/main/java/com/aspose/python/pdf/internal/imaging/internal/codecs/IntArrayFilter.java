/*
 * Serializes a record made of a 32-bit value, a point count and then that many points. decode
 * wraps the incoming record in a PointsEffect and reads the fields in that order, and encode
 * writes them back in the same order. On both sides, hasFloatPoints selects PointCodec2 or
 * PointCodec, so the point format follows whatever that check reports.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.PointsEffect;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.PointCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.PointCodec2;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class IntArrayFilter extends RecordHandlerBase {
	@Override
	public boolean decode(EmfPlusRecord[] result, BinaryReader binaryReader, ReadContext context) {
		PointsEffect filter = new PointsEffect(result[0]);
		filter.setValue(binaryReader.readInt32());
		// The count read here is passed to the codec as the number of points to read; 4, for
		// example, makes it read four points.
		int length = binaryReader.readInt32();
		// encode makes the same hasFloatPoints choice, and both sides must agree for the
		// points to line up.
		if (filter.hasFloatPoints()) {
			filter.setPoints(PointCodec2.readPoints(length, binaryReader));
		} else {
			filter.setPoints(PointCodec.readPoints(length, binaryReader));
		}
		result[0] = filter;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord value, BinaryWriter binaryWriter, WriteContext context) {
		PointsEffect filter = TypeChecks.cast(value, PointsEffect.class);
		binaryWriter.writeInt32(filter.getValue());
		// The count comes from the array length, so it matches the points written next.
		binaryWriter.writeInt32(filter.getPoints().length);
		if (filter.hasFloatPoints()) {
			PointCodec2.writePoints(filter.getPoints(), binaryWriter);
		} else {
			PointCodec.writePoints(filter.getPoints(), binaryWriter);
		}
	}
}
