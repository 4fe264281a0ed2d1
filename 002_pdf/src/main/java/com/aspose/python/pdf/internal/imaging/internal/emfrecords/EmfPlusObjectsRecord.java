/*
 * Parses an objects record into an ObjectsBlock: a bounds rectangle, an entry count, a table of
 * entries, and for each entry the bytes it points to within the record. All entries are read
 * first, because fetching each object's data seeks the stream away from the table. The stream is
 * left after the last object read.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.RectSerializer;
import com.aspose.python.pdf.internal.emfobjects.TableEntry;

/**
 * Objects Object.
 */
public final class EmfPlusObjectsRecord {

	/* *
	 * Reads EMF+ Objects record.
	 *
	 * @param records The record that contains this record.
	 * @param reader  The reader.
	 * @return The object.
	 */

	public static ObjectsBlock create(ImageBlock records, BinaryReader reader, int size, long identifier)
	{
		// The record start, used as the base for every entry offset.
		long pos = reader.getBaseStream().getPosition() - 8L; //Header size (8 bytes)
		ObjectsBlock ob = new ObjectsBlock(records);
		ob.setIdentifier(size);
		ob.setPublicIdentifier(identifier);
		ob.setBounds(RectangleSerializer.readRectangle(reader)); // Bounding rectangle box
		int count = reader.readInt32();
		// The count is capped by size, the value the dispatcher passes in.
		if (count < 0 || count > size)
		{
			throw new ArgumentOutOfRangeException("count");
		}
		TableEntry[] entries = new TableEntry[count];
		for (int i = 0; i < count; i++)
		{
			entries[i] = RectSerializer.read(reader);
		}
		ByteStream stream = reader.getBaseStream();
		byte[][] data = new byte[count][];
		for (int i = 0; i < count; i++)
		{
			long offset = entries[i].getOffset();
			long length = entries[i].getLength();
			// Each entry must lie within size bytes of the record start; e.g. offset 40 and length
			// 16 need a size of at least 56 and read the 16 bytes at pos + 40.
			if (offset < 0 || length < 0 || offset + length > size)
			{
				throw new ArgumentOutOfRangeException("entries");
			}
			stream.seek(pos + entries[i].getOffset(), 0);
			data[i] = reader.readBytes(entries[i].getLength());
		}
		ob.setEntries(entries);
		ob.setObjectData(data);
		return ob;
	}

	private EmfPlusObjectsRecord() {
	}
}
