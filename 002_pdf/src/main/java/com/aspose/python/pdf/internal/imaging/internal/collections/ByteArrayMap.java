package com.aspose.python.pdf.internal.imaging.internal.collections;

import java.util.TreeMap;

/**
 * Byte keys to values, such as JPEG table ids to their Huffman or quantization tables, or marker
 * codes to the segments read for them. values() runs in ascending key order.
 */
public class ByteArrayMap<T> extends TreeMap<Byte, T>
{
	/** Puts the value stored under the key into value[0]; false (and value[0] null) when absent. */
	public boolean tryGet(byte key, T[] value)
	{
		value[0] = get(key);
		return value[0] != null || containsKey(key);
	}
}
