package com.aspose.python.pdf.internal.imaging.internal.fontio;

import java.util.Arrays;

/**
 * Integer pairs kept in ascending key order: character codes to glyph indices (cmap building), or
 * original to new glyph indices (subsetting). Entries are also read by position.
 */
public class CharIndexMap
{
	private int[] keys = new int[16];
	private int[] values = new int[16];
	private int count;

	/** The value of a key, or null where the key is absent. */
	public Object get(int key)
	{
		int i = Arrays.binarySearch(keys, 0, count, key);
		return i >= 0 ? Integer.valueOf(values[i]) : null;
	}

	/** Adds the pair, or replaces the value of a present key. */
	public void put(int key, int value)
	{
		int i = Arrays.binarySearch(keys, 0, count, key);
		if (i >= 0)
		{
			values[i] = value;
			return;
		}
		i = -i - 1;
		if (count == keys.length)
		{
			keys = Arrays.copyOf(keys, count * 2);
			values = Arrays.copyOf(values, count * 2);
		}
		System.arraycopy(keys, i, keys, i + 1, count - i);
		System.arraycopy(values, i, values, i + 1, count - i);
		keys[i] = key;
		values[i] = value;
		count++;
	}

	/** The index the next added entry gets when values number the entries in order. */
	public int nextIndex()
	{
		return count;
	}

	public int size()
	{
		return count;
	}

	public int getCount()
	{
		return count;
	}

	public Object getKey(int index)
	{
		return Integer.valueOf(keys[index]);
	}

	public int getValue(int index)
	{
		return values[index];
	}

	public int keyAt(int index)
	{
		return keys[index];
	}

	public Object valueAt(int index)
	{
		return Integer.valueOf(values[index]);
	}

	/** The key at a position, read as a character code. */
	public int getCode(int index)
	{
		return keys[index];
	}

	/** The value at a position, read as a glyph index. */
	public Object getGlyph(int index)
	{
		return Integer.valueOf(values[index]);
	}

	/** The key at a position, read as an original glyph index. */
	public int getGlyphIndex(int index)
	{
		return keys[index];
	}

	/** The value at a position, read as the new glyph index. */
	public Object getMappedIndex(int index)
	{
		return Integer.valueOf(values[index]);
	}
}
