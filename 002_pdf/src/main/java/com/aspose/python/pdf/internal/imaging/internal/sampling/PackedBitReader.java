package com.aspose.python.pdf.internal.imaging.internal.sampling;

import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;

/**
 * Reads a locked block of 1 bit per pixel: eight pixels a byte, the most significant bit first;
 * each row starts on a byte of its own, after the row padding.
 */
public class PackedBitReader extends ByteStream
{
	private int column;

	public PackedBitReader(int width, int padding, byte[] bytes)
	{
		super(width, padding, bytes);
	}

	@Override
	public byte read()
	{
		int bit = 7 - column % 8;
		int value = (bytes[position] >> bit) & 1;
		if (bit == 0)
			position++;
		column++;
		return (byte) value;
	}

	@Override
	public void endRow()
	{
		// a row whose width is no multiple of 8 ends inside a byte
		if (column % 8 != 0)
			position++;
		column = 0;
		super.endRow();
	}
}
