package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.emfplus.BrushBlock;
import com.aspose.python.pdf.internal.emfplus.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class EmfPlusBrushRecord extends SizedHandler {
	@Override
	public boolean read(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		BrushBlock bb = new BrushBlock(block[0]);
		bb.setBounds(RectangleSerializer.readRectangle(reader));
		bb.setPoint(IntPointIo.readPoint(reader));
		bb.setOffset(IntPointIo.readPoint(reader));
		block[0] = bb;
		return true;
	}
	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		BrushBlock bb = TypeChecks.cast(block, BrushBlock.class);
		RectangleSerializer.writeRectangle(writer, bb.getBounds());
		IntPointIo.writePoint(writer, bb.getOffset());
		IntPointIo.writePoint(writer, bb.getPoint());
		}
}
