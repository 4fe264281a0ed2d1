package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.ImageDataCodec;
import com.aspose.python.pdf.internal.emfplus.DrawPathBlock;
import com.aspose.python.pdf.internal.emfplus.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class EmfPlusDrawPathRecord extends SizedHandler {

	@Override
	public boolean read(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		DrawPathBlock dpb;
		long pos;
		pos = reader.getBaseStream().getPosition() - 8L;
		dpb = new DrawPathBlock(block[0]);
		dpb.setBounds(RectangleSerializer.readRectangle(reader));
		dpb.setPenId(reader.readInt32());
		dpb.setPenWidth((float) reader.readInt32());
		dpb.setFlags(reader.readInt32());
		ImageDataCodec idc = new ImageDataCodec(pos, 1);
		dpb.setPathData(idc.read(reader));
		block[0] = dpb;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		long pos;
		DrawPathBlock dpb;
		pos = writer.getBaseStream().getPosition() - 8L;
		dpb = TypeChecks.cast(block, DrawPathBlock.class);

		RectangleSerializer.writeRectangle(writer, dpb.getBounds());
		writer.writeInt32(dpb.getFlags());
		writer.write(dpb.getPenId());
		writer.write(dpb.getPenWidth());
		ImageDataCodec idc = new ImageDataCodec(pos, 1);
		idc.write(writer, dpb.getPathData());
		}
}
