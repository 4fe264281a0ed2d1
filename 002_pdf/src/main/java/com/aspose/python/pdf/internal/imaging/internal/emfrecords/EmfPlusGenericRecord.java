package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;

public final class EmfPlusGenericRecord {

	/* *
	 * Creates EMF+ Generic record.
	 *
	 * @param records The record that contains this record.
	 * @param reader  The reader.
	 * @return The object.
	 */

	public static GenericBlock create(ImageBlock records, BinaryReader reader, int size, long identifier)
	{
		GenericBlock gb = new GenericBlock(records);
		gb.setIdentifier(size);
		gb.setPublicIdentifier(identifier);
		return gb;
	}

	private EmfPlusGenericRecord() {
	}
}
