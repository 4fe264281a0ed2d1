/*
 * Holds a rectangle and two integers fixed at construction; BitmapLocker passes a copy of the
 * locked rectangle, the bit depth and the format code.
 */
package com.aspose.python.pdf.internal.imaging.internal.locking;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;

public class LockRegion
{
	LockRegion(RectI bitmap, int width, int height)
	{
		this.bitmap = bitmap;
		this.width = width;
		this.height = height;
	}

	public RectI getBitmap()
	{
		return bitmap;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	private RectI bitmap;
	private int width, height;
}
