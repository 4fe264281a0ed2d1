package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.emfplus.ImageBlock;
import com.aspose.python.pdf.internal.emfplus.PenBlock;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class EmfPlusPenRecord extends SizedHandler {

	@Override
	public boolean read(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		PenBlock pb = new PenBlock(block[0]);
		pb.setBounds(RectangleSerializer.readRectangle(reader));
		pb.setPoint(IntPointIo.readPoint(reader));
		pb.setOffset(IntPointIo.readPoint(reader));
		block[0] = pb;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		PenBlock pb = TypeChecks.cast(block, PenBlock.class);
		RectangleSerializer.writeRectangle(writer, pb.getBounds());
		IntPointIo.writePoint(writer, pb.getOffset());
		IntPointIo.writePoint(writer, pb.getPoint());
	}
}
