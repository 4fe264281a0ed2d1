package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.emfplus.FontBlock;
import com.aspose.python.pdf.internal.emfplus.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class EmfPlusFontRecord extends SizedHandler {

	@Override
	public boolean read(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		FontBlock fb = new FontBlock(block[0]);
		fb.setBounds(RectangleSerializer.readRectangle(reader));
		fb.setPoint(IntPointIo.readPoint(reader));
		fb.setOffset(IntPointIo.readPoint(reader));
		block[0] = fb;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		FontBlock fb = TypeChecks.cast(block, FontBlock.class);
		RectangleSerializer.writeRectangle(writer, fb.getBounds());
		IntPointIo.writePoint(writer, fb.getOffset());
		IntPointIo.writePoint(writer, fb.getPoint());
	}
}
