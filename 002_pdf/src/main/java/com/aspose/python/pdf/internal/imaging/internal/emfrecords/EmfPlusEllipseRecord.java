package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.ImageDataCodec;
import com.aspose.python.pdf.internal.emfplus.EllipseBlock;
import com.aspose.python.pdf.internal.emfplus.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class EmfPlusEllipseRecord extends SizedHandler {

	@Override
	public boolean read(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		EllipseBlock eb;
		long pos;
		pos = reader.getBaseStream().getPosition() - 8L;
		eb = new EllipseBlock(block[0]);
		eb.setBounds(RectangleSerializer.readRectangle(reader));
		eb.setFlags(reader.readInt32());
		eb.setWidth(reader.readFloat());
		eb.setHeight(reader.readFloat());
		ImageDataCodec idc = new ImageDataCodec(pos, 2);
		eb.setPathData(idc.read(reader));
		block[0] = eb;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		long pos;
		EllipseBlock eb;
		pos = writer.getBaseStream().getPosition() - 8L;
		eb = TypeChecks.cast(block, EllipseBlock.class);

		RectangleSerializer.writeRectangle(writer, eb.getBounds());
		writer.writeInt32(eb.getFlags());
		writer.write(eb.getWidth());
		writer.write(eb.getHeight());
		ImageDataCodec idc = new ImageDataCodec(pos, 2);
		idc.write(writer, eb.getPathData());
	}
}
