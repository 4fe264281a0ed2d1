/*
 * Reads a three-byte header: the first byte gives width and height, and the next two give the data
 * length. It returns -1 when bytes are short, which ends decoding, and 0 otherwise.
 */
package com.aspose.python.barcode.internal.decoding4;

import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

class HeaderDecoder implements SegmentDecoder
{
	private int width;
	public int getWidth() { return width; }
	private void setWidth(int value) { width = value; }

	private int height;
	public int getHeight() { return height; }
	private void setHeight(int value) { height = value; }

	private int dataLength;
	public int getDataLength() { return dataLength; }
	private void setDataLength(int value) { dataLength = value; }

	@Override
	public int decode(MemoryStream stream, int[] offset, MutableText[] result, int state)
	{
		if (stream.getBitLength() < 8)
		{
			return -1;
		}

		int rows = stream.readBits(8);
		// The high nibble plus one gives a width of 1..16, and 17 minus the low nibble gives a
		// height of 2..17, so 0x35 gives width 4 and height 12.
		this.setWidth((rows >> 4) + 1);
		this.setHeight((0x11 - (rows & 0xF)));

		if (stream.getBitLength() < 16)
		{
			return -1;
		}

		int h = stream.readBits(8);
		int l = stream.readBits(8);
		// h = 2 and l = 10 give 264. If the first byte was read but fewer than 16 bits remain,
		// width and height change while dataLength keeps its earlier value.
		this.setDataLength((h - 1) * 254 + l);
		return 0;
	}
}
