package com.aspose.python.pdf.internal.imaging.internal.collections;

import java.util.HashMap;

/**
 * Integer keys to integer values, such as character codes to the glyph indices found for them.
 */
public class IntegerMap extends HashMap<Integer, Integer>
{
	/** Adds a pair; a present key throws, as the cache fills each code once. */
	public void add(Integer key, Integer value)
	{
		if (containsKey(key))
		{
			throw new IllegalArgumentException("An item with the same key has already been added.");
		}
		put(key, value);
	}
}
