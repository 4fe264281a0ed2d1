/*
 * Abstract per-component state that holds a rectangle (left, top, right, bottom), a width, a
 * height and a stride through plain accessors. Subclasses supply hooks to encode, validate, decode
 * and combine sample values and to report bit lengths. A block size of 64 is shared as a constant.
 */
package com.aspose.python.barcode.internal.jpeg3;

public abstract class JpegComponentState
{
	public static final int BLOCK_SIZE = 64;
	private int left;
	public final int getLeft()
	{
		return this.left;
	}

	public final void setLeft(int value)
	{
		this.left = value;
	}

	private int top;
	public final int getTop()
	{
		return this.top;
	}

	public final void setTop(int value)
	{
		this.top = value;
	}

	private int right;
	public final int getRight()
	{
		return this.right;
	}

	public final void setRight(int value)
	{
		this.right = value;
	}

	private int bottom;
	public final int getBottom()
	{
		return this.bottom;
	}

	public final void setBottom(int value)
	{
		this.bottom = value;
	}

	private int width;
	public final int getWidth()
	{
		return this.width;
	}

	public final void setWidth(int value)
	{
		this.width = value;
	}

	private int height;
	public final int getHeight()
	{
		return this.height;
	}

	public final void setHeight(int value)
	{
		this.height = value;
	}

	private int stride;
	public final int getStride()
	{
		return this.stride;
	}

	public final void setStride(int value)
	{
		this.stride = value;
	}

	public abstract int encodeValue(int value);

	public abstract boolean isValid(int value, int bitDepth);

	public abstract int decodeValue(int valueCode);

	public abstract int combine(int reference, int residual);

	public abstract int bitLength(int value);

	/**
	 * Finds the smallest n with value <= 1<<n by raising the shift one step at a time. For 5 the
	 * loop tests 1, 2 and 4, stops at 8 and returns 3; any value of 1 or less returns 0.
	 */
	protected static int ceilLog2(int value)
	{
		int result = 0;
		while (value > 1 << result)
		{
			result++;
		}
		return result;
	}
}
