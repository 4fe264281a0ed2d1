package com.aspose.python.pdf.internal.imaging.internal.sampling;

import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;

/**
 * Reads a locked block of 4 bits per pixel: two pixels a byte, the high nibble first; each row
 * starts on a byte of its own, after the row padding.
 */
public class PackedNibbleReader extends ByteStream
{
	private int column;

	public PackedNibbleReader(int width, int padding, byte[] bytes)
	{
		super(width, padding, bytes);
	}

	@Override
	public byte read()
	{
		int value = (column % 2 == 0) ? (bytes[position] >> 4) & 0x0f : bytes[position++] & 0x0f;
		column++;
		return (byte) value;
	}

	@Override
	public void endRow()
	{
		// an odd row ends inside a byte
		if (column % 2 != 0)
			position++;
		column = 0;
		super.endRow();
	}
}
