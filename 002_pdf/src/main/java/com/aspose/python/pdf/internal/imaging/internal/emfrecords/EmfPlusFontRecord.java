/*
 * Reads and writes a record body made of a rectangle followed by two integer points, held in an
 * ArcToBlock. decode builds the block from the caller's one and stores it back in slot 0 of the
 * array, which serves as an out parameter; encode casts the block to ArcToBlock and writes the box
 * and the two points.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class EmfPlusFontRecord extends SizedHandler {

	@Override
	public boolean decode(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		// Only the box and the two points are read here; anything else comes from the block it is
		// built from.
		ArcToBlock fb = new ArcToBlock(block[0]);
		fb.setBox(RectangleSerializer.readRectangle(reader));
		fb.setStart(IntPointIo.readPoint(reader));
		fb.setEnd(IntPointIo.readPoint(reader));
		block[0] = fb;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		ArcToBlock fb = TypeChecks.cast(block, ArcToBlock.class);
		RectangleSerializer.writeRectangle(writer, fb.getBox());
		IntPointIo.writePoint(writer, fb.getEnd());
		IntPointIo.writePoint(writer, fb.getStart());
	}
}
