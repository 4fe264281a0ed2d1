/*
 * Keeps a bit buffer of up to 32 bits plus a count of valid bits; subclasses fill it, and these
 * methods consume bits from the low end.
 */
package com.aspose.python.barcode.internal.lzw2;

abstract class BitReader
{
	/** 
	 The available bits.
	*/
	protected int count;
	/** 
	 The byte index.
	*/
	protected int byteIndex;
	/** 
	 The bit buffer.
	*/
	protected long bits;

	public final int available()
	{
		return count;
	}

	public final void discard(int n)
	{
		bits = (bits & 0xFFFFFFFFL) >> n & 0xFFFFFFFFL;
		count -= n;
	}

	public final void alignToByte()
	{
		// Drops count mod 8 bits, so 13 available bits become 8.
		discard(count - (count & ~((byte)7)));
	}

	public final int peekBits(int m)
	{
		return (int)((bits & 0xFFFFFFFFL) & ((1 << m) - 1) & 0xFFFFFFFFL);
	}

	protected final void reset()
	{
		count = 0;
		byteIndex = 0;
		bits = 0L;
	}
}
