/*
 * Decodes a record body into a ChordBlock holding a bounding rectangle and two points, and encodes
 * such a block back to a writer; decode passes its result back through the one-element array
 * rather than the return value.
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

public class EmfPlusPenRecord extends SizedHandler {

	@Override
	public boolean decode(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		// The new block wraps the incoming one, and storing it back into block[0] is how the
		// caller receives it.
		ChordBlock pb = new ChordBlock(block[0]);
		// Stream order matters: the rectangle comes first, then the start point, then the end
		// point.
		pb.setBox(RectangleSerializer.readRectangle(reader));
		pb.setStart(IntPointIo.readPoint(reader));
		pb.setEnd(IntPointIo.readPoint(reader));
		block[0] = pb;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		ChordBlock pb = TypeChecks.cast(block, ChordBlock.class);
		RectangleSerializer.writeRectangle(writer, pb.getBox());
		IntPointIo.writePoint(writer, pb.getEnd());
		IntPointIo.writePoint(writer, pb.getStart());
	}
}
