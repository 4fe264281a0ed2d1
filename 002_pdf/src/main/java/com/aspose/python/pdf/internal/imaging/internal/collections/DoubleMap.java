package com.aspose.python.pdf.internal.imaging.internal.collections;

import java.util.HashMap;

/**
 * Integer keys to double values. get of a missing key throws, as the callers test containsKey first.
 */
public class DoubleMap
{
	private final HashMap<Integer, Double> items = new HashMap<Integer, Double>();

	public void put(int key, double value)
	{
		items.put(key, value);
	}

	public boolean containsKey(int key)
	{
		return items.containsKey(key);
	}

	public double get(int key)
	{
		Double value = items.get(key);
		if (value == null)
		{
			throw new IllegalArgumentException("The key is not in the map.");
		}
		return value;
	}

	/**
	 * Replaces the value of a present key.
	 */
	public void update(int key, double value)
	{
		if (!items.containsKey(key))
		{
			throw new IllegalArgumentException("The key is not in the map.");
		}
		items.put(key, value);
	}
}
