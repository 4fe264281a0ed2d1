/*
 * Captures the raw bytes of a data record, putting the 4-byte identifier value, which the caller
 * has already consumed, back in front of the rest.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;

public final class EmfPlusDataRecord {

	public static boolean readData(ImageBlock[] block, BinaryReader reader, int dataSize, int identifier)
	{
		DataBlock eb = new DataBlock(block[0]);
		eb.setDataSize(dataSize);
		eb.setIdentifier(identifier);
		// The already read 4-byte value is stored at the start of the data
		byte[] value = new byte[dataSize];
		value[0] = (byte) (identifier & 0xFF);
		value[1] = (byte) (identifier >> 8);
		value[2] = (byte) (identifier >> 16);
		value[3] = (byte) (identifier >> 24);
		int offset = 4;
		// Reads until the array is full; a read of zero or less ends the loop and leaves the
		// unread tail as zeros.
		while (offset < value.length) {
			int count = reader.getBaseStream().read(value, offset, value.length - offset);
			if (count <= 0) {
				break;
			}
			offset += count;
		}
		eb.setData(value);
		block[0] = eb;
		return true;
	}

	private EmfPlusDataRecord() {
	}
}
