package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.emfplus.DriverStringBlock;
import com.aspose.python.pdf.internal.emfplus.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class EmfPlusDriverStringRecord extends SizedHandler {

	@Override
	public boolean read(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		DriverStringBlock dsb = new DriverStringBlock(block[0]);
		dsb.setFlags(reader.readInt32());
		dsb.setLanguage(reader.readInt32());
		dsb.setGlyphCount(reader.readInt32());
		dsb.setStringLength(reader.readInt32());
		int count = dsb.getGlyphCount() + dsb.getStringLength();
		if (count > 0)
		{
			dsb.setText(reader.readBytes(count));
		}
		block[0] = dsb;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		DriverStringBlock dsb = TypeChecks.cast(block, DriverStringBlock.class);
		writer.writeInt32(dsb.getFlags());
		writer.writeInt32(dsb.getLanguage());
		writer.writeInt32(dsb.getGlyphCount());
		writer.writeInt32(dsb.getStringLength());
		if (dsb.getText() != null && dsb.getText().length > 0)
		{
			writer.write((dsb.getText()), 0, dsb.getText().length);
		}
		}
}
