/*
 * Reads and writes a record body made of a rectangle followed by two integer points, held in an
 * ArcBlock. decode builds the block from the caller's one, fills it from the stream and stores it
 * back in slot 0 of the array, which serves as an out parameter; encode casts the block to
 * ArcBlock and writes the box and the two points.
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

public class EmfPlusBrushRecord extends SizedHandler {
	@Override
	public boolean decode(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		// Only the box and the two points are read here; anything else comes from the block it is
		// built from.
		ArcBlock bb = new ArcBlock(block[0]);
		bb.setBox(RectangleSerializer.readRectangle(reader));
		bb.setStart(IntPointIo.readPoint(reader));
		bb.setEnd(IntPointIo.readPoint(reader));
		block[0] = bb;
		return true;
	}
	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		ArcBlock bb = TypeChecks.cast(block, ArcBlock.class);
		RectangleSerializer.writeRectangle(writer, bb.getBox());
		IntPointIo.writePoint(writer, bb.getEnd());
		IntPointIo.writePoint(writer, bb.getStart());
		}
}
