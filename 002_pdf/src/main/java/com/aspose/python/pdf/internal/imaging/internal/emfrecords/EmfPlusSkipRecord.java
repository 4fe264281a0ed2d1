package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;

public final class EmfPlusSkipRecord {

	/* *
	 * Reads skip record.
	 *
	 * @param records The record that contains this record.
	 * @param reader  The reader.
	 * @return Always true.
	 */

	public static boolean readSkip(ImageBlock[] records, BinaryReader reader, int dataSize, int identifier)
	{
		SkipBlock cb = new SkipBlock(records[0]);
		cb.setDataSize(dataSize);
		cb.setIdentifier(identifier);

		// Skip the remaining record data, reading the header size first when there is one
		if (cb.getDataSize() > 8)
		{
			cb.setHeaderSize(reader.readInt32());
			reader.getBaseStream().seek(cb.getDataSize() - 8L, 1);
		}
		else
		{
			reader.getBaseStream().seek(cb.getDataSize() - 4L, 1);
		}

		records[0] = cb;
		return true;
	}

	private EmfPlusSkipRecord() {
	}
}
