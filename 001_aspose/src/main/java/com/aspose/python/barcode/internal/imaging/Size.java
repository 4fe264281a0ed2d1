/*
 * Mutable int width and height added on top of Metrics; both start at zero until set.
 */
package com.aspose.python.barcode.internal.imaging;

class Size extends Metrics 
{
	private int width;
	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	private int height;
	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		height = value;
	}

}
