package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.emfplus.DataBlock;
import com.aspose.python.pdf.internal.emfplus.ImageBlock;

public final class EmfPlusDataRecord {

	public static boolean readData(ImageBlock[] block, BinaryReader reader, int flags, int size)
	{
		DataBlock eb = new DataBlock(block[0]);
		eb.setFlags(flags);
		// The already read 4-byte value is stored at the start of the data
		byte[] value = new byte[flags];
		value[0] = (byte) (size & 0xFF);
		value[1] = (byte) (size >> 8);
		value[2] = (byte) (size >> 16);
		value[3] = (byte) (size >> 24);
		reader.getBaseStream().read(value, 4, value.length - 4);
		eb.setData(value);
		block[0] = eb;
		return true;
	}

	private EmfPlusDataRecord() {
	}
}
