/*
 * Reads and writes a record made of a 32-bit value, then a count, then that many rectangles.
 * decode wraps the incoming record in a RectanglesEffect and fills it, and encode writes the same
 * fields back in the same order. On both sides, hasFloatRectangles picks between the float and the
 * integer rectangle codec.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.RectanglesEffect;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.FloatRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ByteArrayFilter extends RecordHandlerBase {
	@Override
	public boolean decode(EmfPlusRecord[] result, BinaryReader binaryReader, ReadContext context) {
		RectanglesEffect filter = new RectanglesEffect(result[0]);
		filter.setValue(binaryReader.readInt32());
		// This count tells the codec how many rectangles follow; a value of 3, for example, makes
		// it read three rectangles in the chosen format.
		int length = binaryReader.readInt32();
		// Must make the same hasFloatRectangles choice as encode, or the rectangle bytes are
		// misread.
		if (filter.hasFloatRectangles()) {
			filter.setRectangles(FloatRectCodec.readFloatRects(length, binaryReader));
		} else {
			filter.setRectangles(IntRectCodec.readIntRects(length, binaryReader));
		}
		result[0] = filter;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord value, BinaryWriter binaryWriter, WriteContext context) {
		RectanglesEffect filter = TypeChecks.cast(value, RectanglesEffect.class);
		binaryWriter.writeInt32(filter.getValue());
		// The count is taken from the array length, so it always equals the number of rectangles
		// written just after it.
		binaryWriter.writeInt32(filter.getRectangles().length);
		if (filter.hasFloatRectangles()) {
			FloatRectCodec.writeFloatRects(filter.getRectangles(), binaryWriter);
		} else {
			IntRectCodec.writeIntRects(filter.getRectangles(), binaryWriter);
		}
	}
}
