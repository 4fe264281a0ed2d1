package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.effects3.Effect;
import com.aspose.python.pdf.internal.effects.RectanglesEffect;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.FloatRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Record handler for a rectangles effect. The payload is flags, a 32-bit rectangle count, then
 * that many rectangles in float or integer form.
 */
public class ByteArrayFilter extends RecordHandlerBase {
	@Override
	public boolean transform(Effect[] result, BinaryReader binaryReader, ReadContext context) {
		RectanglesEffect filter = new RectanglesEffect(result[0]);
		filter.setFlags(binaryReader.readInt32());
		// Read before the rectangles and handed unchecked to the codec as the number to read.
		int length = binaryReader.readInt32();
		// Must make the same hasFloatRectangles choice as setVersion, or the rectangle bytes are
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
	public void setVersion(Effect value, BinaryWriter binaryWriter, WriteContext context) {
		RectanglesEffect filter = TypeChecks.cast(value, RectanglesEffect.class);
		binaryWriter.writeInt32(filter.getFlags());
		// The count is derived from the array length, so it cannot disagree with the rectangles
		// passed next.
		binaryWriter.writeInt32(filter.getRectangles().length);
		if (filter.hasFloatRectangles()) {
			FloatRectCodec.writeFloatRects(filter.getRectangles(), binaryWriter);
		} else {
			IntRectCodec.writeIntRects(filter.getRectangles(), binaryWriter);
		}
	}
}
