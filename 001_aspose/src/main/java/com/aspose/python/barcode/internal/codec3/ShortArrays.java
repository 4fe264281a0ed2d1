/*
 * Static helpers on short arrays: packing a 64-value array to the 8 values at every eighth
 * position and unpacking it back, trimming trailing zeros and copying into a fixed-length array.
 * Unsupported lengths in pack and unpack return false, and a null data argument throws
 * ArgumentNullException.
 */
package com.aspose.python.barcode.internal.codec3;

import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

public class ShortArrays
{
	// keeps only the first value of each group of eight; fails if any other value is non-zero
	public static boolean packColumns(short[] data, short[][] packedData)
	{

		int n = 8;
		int n1 = 64;

		// The output slot is cleared first, so a wrong length leaves it null; a non-zero value off
		// the eighth positions returns false with a partly filled array.
		packedData[0] = null;

		if (data == null)
		{
			throw new ArgumentNullException("data");
		}

		if (data.length != n1)
		{
			return false;
		}

		packedData[0] = new short[n];

		for (int i = 0; i < n1; ++i)
		{
			// i & 7 is 0 for i = 0, 8, ..., 56, and i >> 3 sends those to slots 0 to 7.
			if ((i & n - 1) == 0)
			{
				packedData[0][i >> 3] = data[i];
			}
			else
			{
				if (data[i] != 0)
				{
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Writes the 8 values to positions 0, 8, ..., 56 of the 64-value target and leaves every other
	 * position as it was, so the target must be zeroed to reverse packColumns.
	 */
	public static boolean unpackBits(short[] packedData, short[] unpackedData)
	{
		int n = 8;

		if (packedData == null)
		{
			throw new ArgumentNullException("packedData");
		}

		if (packedData.length != n)
		{
			return false;
		}

		int n1 = 64;

		Diagnostics.assertTrue(unpackedData.length == n1);

		for (int i = 0; i < packedData.length; ++i)
		{
			unpackedData[i << 3] = packedData[i];
		}

		return true;
	}

	public static short[] trimTrailingZeros(short[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}

		// Arrays of length 0 or 1 are returned as copies.
		if (data.length < 2)
		{
			short[] array = new short[0];

			if (data.length == 1)
			{
				array = new short[1];
				array[0] = data[0];
			}

			return array;
		}

		int n = 0;

		// The backward scan stops at index 0, so at least one value stays: {5, 0, 0} gives {5} and
		// {0, 0, 0} gives {0}.
		for (int i = data.length - 1; (i != 0) && (data[i] == 0); ++n)
		{
			--i;
		}

		short[] result = new short[data.length - n];

		for (int i = 0; i < result.length; ++i)
		{
			result[i] = data[i];
		}

		return result;
	}

	/**
	 * Copies data into the start of unpacked and leaves the rest untouched; data longer than
	 * length throws ImageException.
	 */
	public static void copyUnpacked(short[] data, int length, short[] unpacked)
	{
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}

		if (data.length > length)
		{
			throw new ImageException("Data length is greater than unpacked length");
		}

		Diagnostics.assertTrue(unpacked.length == length);

		for (int i = 0; i < data.length; ++i)
		{
			unpacked[i] = data[i];
		}
	}

} // class
