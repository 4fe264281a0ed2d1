/*
 * Reads a DrawEscapeBlock body of a 32-bit escape function, a 32-bit data size and that many raw
 * bytes; encode emits no bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

public class EmfPlusImageRecord extends SizedHandler {
	
	@Override
	public boolean decode(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		DrawEscapeBlock imb = new DrawEscapeBlock(block[0]);
		imb.setEscapeFunction(reader.readInt32());
		imb.setDataSize(reader.readInt32());
		// The byte count comes from the field just read, so it must fit within the rest of the
		// stream.
		imb.setData(reader.readBytes(imb.getDataSize()));
		block[0] = imb;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		// Only sets the write context's state to 2; nothing from the block reaches the writer.
		context.state = 2;
	}
}
