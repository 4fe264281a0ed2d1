package com.aspose.python.pdf.internal.imaging.internal.collections;

import java.util.Collection;
import java.util.TreeMap;

/**
 * Values under byte keys (0..255), such as JPEG table ids (class * 16 + id) to their Huffman or
 * quantization tables, or marker codes to the segments read for them. values() runs in ascending
 * key order.
 */
public class ByteArrayMap<T>
{
	private final TreeMap<Integer, T> items = new TreeMap<Integer, T>();

	/** Stores the value under the key's low 8 bits, replacing any value there. */
	public void put(int key, T value)
	{
		items.put(key & 0xff, value);
	}

	/** The value under the key, or null. */
	public T get(int key)
	{
		return items.get(key & 0xff);
	}

	/** Puts the value stored under the key into value[0]; false (and value[0] null) when absent. */
	public boolean tryGet(int key, T[] value)
	{
		value[0] = items.get(key & 0xff);
		return items.containsKey(key & 0xff);
	}

	public Collection<T> values()
	{
		return items.values();
	}
}
