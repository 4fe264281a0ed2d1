package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.emfplus.ImageBlock;
import com.aspose.python.pdf.internal.emfplus.SetTransformBlock;

public class EmfPlusSetTransformRecord extends SizedHandler {

	@Override
	public boolean read(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		SetTransformBlock stb = new SetTransformBlock(block[0]);
		stb.setValue1(reader.readInt32());
		stb.setValue2(reader.readInt32());
		stb.setValue3(reader.readInt32());
		reader.readInt32();
		block[0] = stb;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		SetTransformBlock stb = new SetTransformBlock(block);
		writer.writeInt32(stb.getValue1());
		writer.writeInt32(stb.getValue2());
		writer.writeInt32(stb.getValue3());
		writer.writeInt32(0);
	}
}
