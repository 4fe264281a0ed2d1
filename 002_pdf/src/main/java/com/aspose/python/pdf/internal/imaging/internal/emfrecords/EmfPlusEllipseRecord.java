/*
 * Reads and writes a body made of a bounds rectangle, a 32-bit graphics mode, two float scale
 * factors and a text payload, stored in an ExtTextOutWBlock. The text goes through an
 * ImageDataCodec built from the record's start position and the value 2, used alike by decode and
 * encode.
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

public class EmfPlusEllipseRecord extends SizedHandler {

	@Override
	public boolean decode(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		ExtTextOutWBlock eb;
		long pos;
		// The 8-byte record header has already been read, so stepping back 8 gives the record
		// start; e.g. position 58 gives 50.
		pos = reader.getBaseStream().getPosition() - 8L;
		eb = new ExtTextOutWBlock(block[0]);
		eb.setBounds(RectangleSerializer.readRectangle(reader));
		eb.setGraphicsMode(reader.readInt32());
		eb.setScaleX(reader.readFloat());
		eb.setScaleY(reader.readFloat());
		ImageDataCodec idc = new ImageDataCodec(pos, 2);
		eb.setText(idc.read(reader));
		block[0] = eb;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		long pos;
		ExtTextOutWBlock eb;
		// Computed before writing, because each field written below moves the stream position.
		pos = writer.getBaseStream().getPosition() - 8L;
		eb = TypeChecks.cast(block, ExtTextOutWBlock.class);

		RectangleSerializer.writeRectangle(writer, eb.getBounds());
		writer.writeInt32(eb.getGraphicsMode());
		writer.write(eb.getScaleX());
		writer.write(eb.getScaleY());
		ImageDataCodec idc = new ImageDataCodec(pos, 2);
		idc.write(writer, eb.getText());
	}
}
