/*
 * Reads and writes a ColorMatchToTargetBlock body: four 32-bit fields, the last two being a name
 * length and a data length, followed by a byte payload whose size is their sum.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class EmfPlusDriverStringRecord extends SizedHandler {

	@Override
	public boolean decode(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		ColorMatchToTargetBlock dsb = new ColorMatchToTargetBlock(block[0]);
		dsb.setAction(reader.readInt32());
		dsb.setAction(reader.readInt32());
		dsb.setNameLength(reader.readInt32());
		dsb.setDataLength(reader.readInt32());
		// A sum of zero or below, including one that overflows int, reads no bytes and sets no
		// payload here; e.g. lengths 6 and 10 read 16 bytes.
		int count = dsb.getNameLength() + dsb.getDataLength();
		if (count > 0)
		{
			dsb.setBytes(reader.readBytes(count));
		}
		block[0] = dsb;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		ColorMatchToTargetBlock dsb = TypeChecks.cast(block, ColorMatchToTargetBlock.class);
		writer.writeInt32(dsb.getAction());
		writer.writeInt32(dsb.getAction());
		writer.writeInt32(dsb.getNameLength());
		writer.writeInt32(dsb.getDataLength());
		// The stored lengths are written as they are, not taken from the array, so they must match
		// its size.
		if (dsb.getBytes() != null && dsb.getBytes().length > 0)
		{
			writer.write((dsb.getBytes()), 0, dsb.getBytes().length);
		}
		}
}
