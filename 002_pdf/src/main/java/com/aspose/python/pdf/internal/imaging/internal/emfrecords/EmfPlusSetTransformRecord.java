/*
 * Reads and writes a ColorCorrectPaletteBlock body of index, first entry and entry count, followed
 * by a fourth 32-bit field that is read and dropped.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

public class EmfPlusSetTransformRecord extends SizedHandler {

	@Override
	public boolean decode(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		ColorCorrectPaletteBlock stb = new ColorCorrectPaletteBlock(block[0]);
		stb.setIndex(reader.readInt32());
		stb.setFirstEntry(reader.readInt32());
		stb.setEntryCount(reader.readInt32());
		// Consumed so the stream ends after the fourth field; its value is not kept, and encode
		// writes 0 in its place.
		reader.readInt32();
		block[0] = stb;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		// A block of another type is wrapped in a new ColorCorrectPaletteBlock instead of failing
		// a cast.
		ColorCorrectPaletteBlock stb = block instanceof ColorCorrectPaletteBlock
				? (ColorCorrectPaletteBlock) block : new ColorCorrectPaletteBlock(block);
		writer.writeInt32(stb.getIndex());
		writer.writeInt32(stb.getFirstEntry());
		writer.writeInt32(stb.getEntryCount());
		writer.writeInt32(0);
	}
}
