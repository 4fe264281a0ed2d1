package com.aspose.python.pdf.internal.imaging.internal.collections;

import java.util.HashMap;

/**
 * Integer keys to short values. get of a missing key throws, as the callers test containsKey first.
 */
public class ShortMap
{
	private final HashMap<Integer, Short> items = new HashMap<Integer, Short>();

	public void put(int key, short value)
	{
		items.put(key, value);
	}

	public boolean containsKey(int key)
	{
		return items.containsKey(key);
	}

	public short get(int key)
	{
		Short value = items.get(key);
		if (value == null)
		{
			throw new IllegalArgumentException("The key is not in the map.");
		}
		return value;
	}
}
