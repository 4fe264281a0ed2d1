package com.aspose.python.barcode.internal.geometry2;

/**
 * Distances between codewords read from an image and the codewords of a table, used to pick the
 * nearest table entry when some bits were read wrongly.
 */
public class CodewordMatcher
{
	/**
	 * The number of bit positions in which a and b differ.
	 */
	public static int hammingDistance(int a, int b)
	{
		return Integer.bitCount(a ^ b);
	}

	/**
	 * The number of positions in which two bit arrays (one bit per byte, nonzero meaning set)
	 * differ; positions past the shorter array count as different.
	 */
	public static int bitDistance(byte[] a, byte[] b)
	{
		int common = Math.min(a.length, b.length);
		int distance = Math.max(a.length, b.length) - common;
		for (int i = 0; i < common; i++)
		{
			if ((a[i] != 0) != (b[i] != 0))
			{
				distance++;
			}
		}
		return distance;
	}

	/**
	 * Compares two codeword arrays element by element; the first differing value decides, then
	 * the length. Zero means equal.
	 */
	public static int compare(byte[] a, byte[] b)
	{
		return java.util.Arrays.compare(a, b);
	}
}
