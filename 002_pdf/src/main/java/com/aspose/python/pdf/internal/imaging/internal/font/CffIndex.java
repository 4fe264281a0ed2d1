/*
 * Reads one CFF INDEX from the reader's current position: a 16-bit count, an offset size, count +
 * 1 offsets and then the data block, leaving the source just after it.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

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

		this.count = this.reader.readCard16() & 0xffff;
		// An empty INDEX has only its count; no offset size byte follows it.
		if (this.count == 0)
		{
			this.offSize = 0;
			this.offsets = new int[0];
			this.data = new byte[0];
			return;
		}
		this.offSize = this.reader.readOffSize();
		if (this.offSize < 1 || this.offSize > 4)
		{
			throw new ArgumentException("Invalid INDEX offset size.");
		}

		this.offsets = this.reader.readOffsets(this.offSize, this.count + 1);
		// The offsets must start at 1 or more and must never decrease.
		int previous = 1;
		for (int i = 0; i <= this.count; i++)
		{
			if (this.offsets[i] < previous)
			{
				throw new ArgumentException("Invalid INDEX offset.");
			}

			previous = this.offsets[i];
		}

		// Data length is the last offset minus 1, e.g. offsets 1, 4, 9 give 8 bytes.
		this.data = this.reader.getSource().readBytes(this.offsets[this.count] - 1);
	}

	public final byte[] getData()
	{
		return data;
	}
}
