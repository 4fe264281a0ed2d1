/*
 * Reads and writes a body made of a bounds rectangle, a 32-bit graphics mode, two float scale
 * factors and a text payload, stored in an ExtTextOutABlock. The text goes through an
 * ImageDataCodec built from the record's start position, so the codec can relate the text to that
 * start. decode and encode build the codec the same way.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.ImageDataCodec;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class EmfPlusDrawPathRecord extends SizedHandler {

	@Override
	public boolean decode(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		ExtTextOutABlock dpb;
		long pos;
		// The caller has already consumed the 8-byte record header, so stepping back 8 gives the
		// record start; e.g. position 108 gives 100.
		pos = reader.getBaseStream().getPosition() - 8L;
		dpb = new ExtTextOutABlock(block[0]);
		dpb.setBounds(RectangleSerializer.readRectangle(reader));
		dpb.setGraphicsMode(reader.readInt32());
		dpb.setScaleX(reader.readSingle());
		dpb.setScaleY(reader.readSingle());
		ImageDataCodec idc = new ImageDataCodec(pos, 1);
		dpb.setText(idc.read(reader));
		block[0] = dpb;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		long pos;
		ExtTextOutABlock dpb;
		// Taken before any field is written, while the writer still sits right after the header;
		// each write below moves the position.
		pos = writer.getBaseStream().getPosition() - 8L;
		dpb = TypeChecks.cast(block, ExtTextOutABlock.class);

		RectangleSerializer.writeRectangle(writer, dpb.getBounds());
		writer.writeInt32(dpb.getGraphicsMode());
		writer.write(dpb.getScaleX());
		writer.write(dpb.getScaleY());
		ImageDataCodec idc = new ImageDataCodec(pos, 1);
		idc.write(writer, dpb.getText());
		}
}
