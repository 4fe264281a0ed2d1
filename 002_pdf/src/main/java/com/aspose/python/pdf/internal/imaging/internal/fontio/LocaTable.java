package com.aspose.python.pdf.internal.imaging.internal.fontio;

import java.util.Arrays;

/**
 * The glyph offsets of a loca table being built, in glyph order; the last one ends the last glyph.
 */
public class LocaTable
{
	private int[] offsets = new int[64];
	private int count;

	public void add(int offset)
	{
		if (count == offsets.length)
		{
			offsets = Arrays.copyOf(offsets, count * 2);
		}
		offsets[count++] = offset;
	}

	public int get(int index)
	{
		if (index < 0 || index >= count)
		{
			throw new IndexOutOfBoundsException("index");
		}
		return offsets[index];
	}

	public int size()
	{
		return count;
	}
}
