/*
 * Parses a palette once, in the constructor, and keeps the results for the getters. It reads a
 * version byte, a little-endian 16-bit color count and that many three-byte colors, which it packs
 * into opaque ARGB ints. When the version's high bit is set, it then reads a 24-bit count and that
 * many 16-bit values through a duplicate of the reader.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette;

import com.aspose.python.pdf.internal.imaging.internal.pixels.DataReader;
import com.aspose.python.pdf.internal.imaging.internal.collections.ByteBuffer2;
import com.aspose.python.pdf.internal.ms.System.IO.InvalidDataException;

public class PaletteReader
{
	private int version;
	private int[] colors;
	private int[] transparency;
	
	public PaletteReader(DataReader reader)
	{
		readPalette(reader);
	}

	public int getVersion()
	{
		return this.version;
	}
	
	public int[] getColors()
	{
		return this.colors;
	}
	
	public int[] getTransparency()
	{
		return this.transparency;
	}
	
	public int getColor(int index)
	{
		return this.colors[index];
	}
	
	private void readPalette(DataReader reader)
	{
		this.version = reader.readByte() & 0xFF;
		// Only versions 0x00 and 0x80 pass this check; for example 0x81 throws.
		if ((this.version & 0x7F) != 0)
		{
			throw new InvalidDataException("Bad palette version");
		}

		// The count is a signed short, so a negative value skips the loop and leaves colors empty.
		short count = reader.readInt16LE();

		ByteBuffer2 colorBuffer = new ByteBuffer2();
		for (int i = 0; i < count; i++)
		{
			byte blue = reader.readSByte();
			byte green = reader.readSByte();
			// Bytes arrive blue, green, red; for example 0x10, 0x20, 0x30 give 0xFF302010. Any
			// sign extension of red lands in the alpha byte, which the OR already sets to 0xFF.
			int color = 0xFF000000 | (reader.readSByte() << 16) | ((green << 8) & 0xFFFF) | (blue & 0xFF);
			colorBuffer.add(color);
		}

		this.colors = colorBuffer.toArray();

		// The high bit of the version marks an additional table read from a copy of the reader.
		if ((this.version & 0x80) > 0)
		{
			int numType = reader.readInt24();

			DataReader copy = reader.duplicate();
			try
			{
				ByteBuffer2 transparencyBuffer = new ByteBuffer2();
				for (int i = 0; i < numType; i++)
				{
					transparencyBuffer.add(copy.readInt16LE());
				}

				this.transparency = transparencyBuffer.toArray();
			}
			finally
			{
				// The duplicate is closed even when one of its reads throws.
				copy.close();
			}
		}
	}
}
