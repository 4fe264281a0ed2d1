/*
 * Reads a CFF INDEX through a CffReader: a 16-bit count, the offset size, count+1 offsets and the
 * object bytes; an empty INDEX holds only its count.
 */
package com.aspose.python.pdf.internal.font4;

import com.aspose.python.pdf.internal.font3.CffReader;

public class CffIndex
{
	private final int[] offsets;

	private final byte[] data;

	private final int count;

	private final CffReader reader;

	private final short offSize;


    public CffIndex(CffReader reader)
	{
		this.reader = reader;

		this.count = reader.readInt() & 0xFFFF;
		if (count == 0)
		{
			this.offSize = 0;
			this.offsets = new int[0];
			this.data = new byte[0];
			return;
		}
		this.offSize = reader.readOffSize();
		this.offsets = reader.readOffsets(offSize, count + 1);
		// Offsets are 1-based, so the last offset minus 1 is the data length.
		this.data = reader.getSource().readBytes(offsets[count] - 1);
	}


	public byte[] getData()
	{
		return data;
	}
}
