package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.emfplus.ImageBlock;
import com.aspose.python.pdf.internal.emfplus.ImageRecordBlock;

public class EmfPlusImageRecord extends SizedHandler {
	
	@Override
	public boolean read(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		ImageRecordBlock imb = new ImageRecordBlock(block[0]);
		imb.setHeader(reader.readInt32());
		imb.setImageType(reader.readInt32());
		imb.setData(reader.readBytes(imb.getDataSize()));
		block[0] = imb;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		context.state = 2;
	}
}
