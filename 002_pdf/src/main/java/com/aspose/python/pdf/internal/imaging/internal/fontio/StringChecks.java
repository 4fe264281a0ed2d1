package com.aspose.python.pdf.internal.imaging.internal.fontio;

/**
 * Small checks the font readers share: name strings, glyph flag bits, alignment, and int packing.
 */
public final class StringChecks
{
	private StringChecks()
	{
	}

	/** Neither null nor empty. */
	public static boolean hasValue(String value)
	{
		return value != null && value.length() > 0;
	}

	/** A name worth keeping: it holds some character other than white space. */
	public static boolean isValid(String name)
	{
		return name != null && name.trim().length() > 0;
	}

	/** Font names compare without regard to case; two nulls are equal. */
	public static boolean isEqual(String a, String b)
	{
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/** The eight bits of a flag byte, bit 0 first. */
	public static boolean[] flagsOf(byte flags)
	{
		boolean[] bits = new boolean[8];
		for (int i = 0; i < 8; i++)
		{
			bits[i] = (flags & (1 << i)) != 0;
		}
		return bits;
	}

	/** Glyph data is padded to an even offset. */
	public static boolean needsPadding(long position)
	{
		return (position & 1) != 0;
	}

	/** Writes the int at the offset, least significant byte first. */
	public static void writeInt(int value, byte[] buffer, int offset)
	{
		buffer[offset] = (byte) value;
		buffer[offset + 1] = (byte) (value >> 8);
		buffer[offset + 2] = (byte) (value >> 16);
		buffer[offset + 3] = (byte) (value >> 24);
	}
}
