/*
 * Wraps a FontDataReader with CFF-typed reads for card8, card16, offset size and packed offsets.
 * It also creates INDEX objects, and CffIndex reads through it and through getSource.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

public class CffReader
{
	private final FontDataReader source;

	public CffReader(FontDataReader source)
	{
		this.source = source;
	}

	public final short readCard8()
	{
		return (short)(source.readUInt8() & 0xff);
	}

	public final int readCard16()
	{
		return this.source.readUInt16();
	}

	public final short readOffSize()
	{
		return (short)(source.readUInt8() & 0xff);
	}

	public final int[] readOffsets(short offSize, int count)
	{
		int[] offsets = new int[count];
		// All count offsets are read as one block of offSize * count bytes.
		byte[] offsetsRaw = source.readBytes(offSize * count);
		for (int i = 0; i < count; i++)
		{
			for (int k = 0; k < offSize; k++)
			{
				offsets[i] |= offsetsRaw[i * offSize + k] & 0xff;
				// Big-endian: the value shifts after every byte except the last, so 01 02 03 with
				// offSize 3 gives 0x010203.
				if (offSize - k - 1 > 0) // while not all bytes have been parsed...
				{
					offsets[i] <<= 8; // to make a space for left-adjacent byte
				}
			}
		}

		return offsets;
	}

	public final FontDataReader getSource()
	{
		return source;
	}

	public final CffIndex readIndex()
	{
		return new CffIndex(this);
	}
}
