package com.aspose.python.barcode.internal.util2;

import com.aspose.python.barcode.internal.arrays.MemberFlag;

public class BitUtils
{
	/// <summary>
	///   Reverses order of bytes within a 32-bit integer.
	/// </summary>
	/// <param name="value"> Value to reverse. </param>
	/// <returns> The reversed value. </returns>
	public static int reverseInt(int value)
	{
		// Masking to unsigned first stops sign extension from a negative int from reaching the
		// high bytes.
		return (int)reverseUInt(((long)value) & 0xFFFFFFFFl);
	}

	/// <summary>
	///   Reverses order of bytes within a 32-bit unsigned integer.
	/// </summary>
	/// <param name="value"> Value to reverse. </param>
	/// <returns> The reversed value. </returns>
	@MemberFlag(enabled = false)
	public static long reverseUInt(long value)
	{
		// Each mask isolates one byte before it moves. The final mask keeps 32 bits, and input
		// bits above 32 are ignored.
		return (((value & 0xFFL) << 24)
				| ((value & 0xFF00L) << 8)
				| ((value & 0xFF0000L) >> 8)
				| ((value & 0xFF000000L) >> 24))
				& 0xFFFFFFFFL;
	}

	/// <summary>
	/// Reverse order of bytes within a 16-bit integer.
	/// </summary>
	/// <param name="value">Value to reverse.</param>
	/// <returns>The reversed value.</returns>
	public static short reverseShort(short value)
	{
		// Masking keeps a negative short from sign-extending. Example: 0x1234 becomes 0x3412.
		return (short)reverseUShort(((int)value) & 0xFFFF);
	}

	/// <summary>
	/// Reverse order of bytes within a 16-bit unsigned integer.
	/// </summary>
	/// <param name="value">Value to reverse.</param>
	/// <returns>The reversed value</returns>
	@MemberFlag(enabled = false)
	public static int reverseUShort(int value)
	{
		// Bits above 16 are ignored. The result always fits in 0..0xFFFF.
		return ((value & 0xFF) << 8) | ((value & 0xFF00) >> 8);
	}

	/// <summary>
	/// Sets the bits of <paramref name="mask"/> in <paramref name="value"/> if <paramref name="set"/> is
	/// <see langword="true"/>, otherwise clears them.
	/// </summary>
	/// <param name="value">The value to have bits altered.</param>
	/// <param name="mask">A mask containing the bits to change in <paramref name="value"/>.</param>
	/// <param name="set">Whether to set or clear the bits.</param>
	/// <returns>The new value with bits set or cleared.</returns>
	public static int setBits(int value, int mask, boolean set)
	{
		if (set)
			return value | mask;
		else
			return value & ~mask;
	}

	/// <summary>
	/// Returns <see langword="true"/> if <paramref name="value"/> contains bits set that are in <paramref name="mask"/>.
	/// </summary>
	/// <param name="value">The value to check bits in.</param>
	/// <param name="mask">Contains either one bit to check, or multiple bits, any set of which returns <see langword="true"/>.</param>
	/// <returns><c>true</c> if <paramref name="value"/> contains any of the bits in <paramref name="mask"/>.</returns>
	public static boolean hasBits(int value, int mask)
	{
		// True if any bit of mask is set in value. A mask of 0 always gives false.
		return (value & mask) != 0;
	}

	/// <summary>
	///   Performs XOR operation between value and bits with 1 in mask.
	/// </summary>
	/// <param name="value"> A value to perform XOR operation along its bits. </param>
	/// <param name="mask"> Bitwise mask; the bits set in it are flipped in value. </param>
	/// <returns> Value the bits of which are XOR'red with bitmask. </returns>
	public static int xorBits(int value, int mask)
	{
		return value ^ mask;
	}

	/// <summary>
	/// Counts the number of bits set in <paramref name="value"/>.
	/// </summary>
	/// <returns>The number of bits set in value.</returns>
	public static int bitCount(int value) 
	{
		final int m1 = 0x55555555;
		final int m2 = 0x33333333;
		final int m4 = 0x0F0F0F0F;
		final int m8 = 0x00FF00FF;
		final int m16 = 0x0000FFFF;
		// Sum adjacent bit groups of growing width
		value = (value & m1) + ((value >> 1) & m1);
		value = (value & m2) + ((value >> 2) & m2);
		value = (value & m4) + ((value >> 4) & m4);
		value = (value & m8) + ((value >> 8) & m8);
		return (value & m16) + ((value >> 16) & m16);
	}

	/// <summary>
	/// Counts the number of bits set in <paramref name="value"/>.
	/// </summary>
	/// <returns>The number of bits set in value.</returns>
	public static int bitCount(long value) 
	{
		final long m1 = 0x5555555555555555L;
		final long m2 = 0x3333333333333333L;
		final long m4 = 0x0F0F0F0F0F0F0F0FL;
		final long m8 = 0x00FF00FF00FF00FFL;
		final long m16 = 0x0000FFFF0000FFFFL;
		final long m32 = 0x00000000FFFFFFFFL;
		// Sum adjacent bit groups of growing width
		value = (value & m1) + ((value >> 1) & m1);
		value = (value & m2) + ((value >> 2) & m2);
		value = (value & m4) + ((value >> 4) & m4);
		value = (value & m8) + ((value >> 8) & m8);
		value = (value & m16) + ((value >> 16) & m16);
		return (int)((value & m32) + ((value >> 32) & m32));
	}
}
