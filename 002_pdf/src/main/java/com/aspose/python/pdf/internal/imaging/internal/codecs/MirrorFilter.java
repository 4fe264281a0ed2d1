package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.effects3.Effect;
import com.aspose.python.pdf.internal.effects.MirrorEffect;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.FloatRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Record handler for a mirror effect. The payload is a 32-bit flags word, then a bounds rectangle
 * in float or integer form.
 */
public class MirrorFilter extends RecordHandlerBase {
	@Override
	public boolean transform(Effect[] result, BinaryReader binaryReader, ReadContext context) {
		// The flags are read before the bounds, and hasFloatBounds is asked only after setFlags
		// has run.
		MirrorEffect filter = new MirrorEffect(result[0]);
		filter.setFlags(binaryReader.readInt32());
		// The reader and writer must choose the same rectangle codec, or the bounds bytes are
		// misread.
		if (filter.hasFloatBounds()) {
			filter.setBounds(FloatRectCodec.readFloatRect(binaryReader));
		} else {
			filter.setBounds(IntRectCodec.readIntRect(binaryReader));
		}
		result[0] = filter;
		return true;
	}

	/**
	 * Matches transform: flags first, then the bounds in the form that hasFloatBounds selects.
	 */
	@Override
	public void setVersion(Effect value, BinaryWriter binaryWriter, WriteContext context) {
		MirrorEffect filter = TypeChecks.cast(value, MirrorEffect.class);
		binaryWriter.writeInt32(filter.getFlags());
		if (filter.hasFloatBounds()) {
			FloatRectCodec.writeFloatRect(filter.getBounds(), binaryWriter);
		} else {
			IntRectCodec.writeIntRect(filter.getBounds(), binaryWriter);
		}
	}
}
