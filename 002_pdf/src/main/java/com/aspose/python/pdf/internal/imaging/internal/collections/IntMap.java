package com.aspose.python.pdf.internal.imaging.internal.collections;

import java.util.HashMap;

/**
 * Integer keys to integer values. get of a missing key throws, as the callers test containsKey first.
 */
public class IntMap
{
	private final HashMap<Integer, Integer> items = new HashMap<Integer, Integer>();

	public void put(int key, int value)
	{
		items.put(key, value);
	}

	public boolean containsKey(int key)
	{
		return items.containsKey(key);
	}

	public int get(int key)
	{
		Integer value = items.get(key);
		if (value == null)
		{
			throw new IllegalArgumentException("The key is not in the map.");
		}
		return value;
	}

	/**
	 * Looks the key up; value[0] receives its value when present.
	 */
	public boolean tryGetValue(int key, int[] value)
	{
		Integer found = items.get(key);
		if (found == null)
		{
			return false;
		}
		value[0] = found;
		return true;
	}

	public int getCount()
	{
		return items.size();
	}
}
