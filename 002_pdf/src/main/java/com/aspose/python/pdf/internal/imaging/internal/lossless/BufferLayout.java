/*
 * Holds five int values that describe a buffer: width, height, stride, offset and count. Each has
 * a plain getter and setter with no checks, so every value starts at zero and any value is
 * accepted, negatives included.
 */
package com.aspose.python.pdf.internal.imaging.internal.lossless;

public class BufferLayout
{
	
	private int width;

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int value)
	{
		width = value;
	}
	
	private int height;

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int value)
	{
		height = value;
	}
	
	private int stride;

	public int getStride()
	{
		return stride;
	}

	public void setStride(int value)
	{
		stride = value;
	}
	
	private int offset;

	public int getOffset()
	{
		return offset;
	}

	public void setOffset(int value)
	{
		offset = value;
	}
	
	private int count;

	public int getCount()
	{
		return count;
	}

	public void setCount(int value)
	{
		count = value;
	}
}
