package com.aspose.python.pdf.internal.imaging.internal.filters3;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

/**
 * Lookup table
 *
 */
public class LookupTable implements LookupSource
{
	private final int size;
	private byte[] table;
	private final int[] values;

	/**
	 * Creates the table from the given values
	 * 
	 * @param values source values
	 */
	public LookupTable(int[] values)
	{
		this.values = values;
		size = values.length;
	}

	/**
	 * The 256-entry table is rebuilt on every call.
	 */
	@Override
	public byte[] getTable()
	{
		buildTable();
		return table;
	}

	private void buildTable()
	{
		table = new byte[256];

		// filling table
		final float M = 255;
		// Maps g in 0..255 to idx = floor(g * size / 255). With size 4, g = 64 gives 1 and g = 255
		// gives 4, which is then clamped to 3.
		for (int g = 0; g <= M; g++)
		{
			// apply transform
			int idx = (int) MathUtils.floor(g * size / M);
			// values must not be empty: with size 0, idx becomes -1. Only the low 8 bits are
			// stored, so 300 becomes 44.
			if (idx == size)
				idx = size - 1;
			// get tabled value and store it in the map
			table[g] = (byte) (values[idx] & 0xff);
		}
	}
}
