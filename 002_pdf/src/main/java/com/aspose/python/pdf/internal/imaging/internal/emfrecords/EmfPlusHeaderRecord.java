package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;

/**
 * EMF+ Header Object.
 */
public final class EmfPlusHeaderRecord {

	/* *
	 * Reads EMF+ Header record.
	 *
	 * @param records The record that contains this record.
	 * @param reader  The reader.
	 * @return The header block.
	 */

	public static HeaderBlock create(ImageBlock records, BinaryReader reader, int size, long identifier)
	{
		HeaderBlock hb = new HeaderBlock(records);
		hb.setIdentifier(size);
		hb.setPublicIdentifier(identifier);
		hb.setBounds(RectangleSerializer.readRectangle(reader)); //Bounding rectangle box
		hb.setCharCount(reader.readInt32());
		byte[] value = reader.readBytes(hb.getCharCount() * 2);
		hb.setDescription(CodePageEncoding.getUnicode().getString(value)); //Description string
		return hb;
	}

	private EmfPlusHeaderRecord() {
	}
}
