/*
 * Two-level map from an int pair to a value, built as an outer map keyed by the first int whose
 * values are inner maps keyed by the second.
 */
package com.aspose.python.barcode.internal.structures;

import com.aspose.python.barcode.internal.collections3.MapWrapper;

public class TwoKeyMap<TData>
{
	private final MapWrapper<Integer, MapWrapper<Integer, TData>> map;

	public TwoKeyMap()
	{
		map = new MapWrapper<Integer, MapWrapper<Integer, TData>>();
	}

	public void put(int key1, int key2, TData data) 
	{
		// The inner map for key1 is created on first use; an existing key2 entry is overwritten
		// through set, and a new one is added through put.
		if (!map.containsKey(key1))
		{
			MapWrapper<Integer, TData> keyValue = new MapWrapper<Integer, TData>();

			map.put(key1, keyValue);
		}

		MapWrapper<Integer, TData> keyValue2 = map.get(key1);

		if (!keyValue2.containsKey(key2))
		{
			keyValue2.put(key2, data);
		}
		else
		{
			keyValue2.set(key2, data);
		}
	}

	public boolean contains(int key1, int key2)
	{
		// key1 is checked first, so get is never called for an absent outer key.
		if (map.containsKey(key1) && map.get(key1).containsKey(key2))
		{
			return true;
		}

		return false;
	}
}
