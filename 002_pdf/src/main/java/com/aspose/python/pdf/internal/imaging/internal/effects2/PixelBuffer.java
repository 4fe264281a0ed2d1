/*
 * Holds a block of ARGB pixels together with its width and height. As an ArgbPixelProcessor, it
 * takes the array handed to process along with the region's size. deepClone builds a copy that has
 * its own pixel array.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

public class PixelBuffer implements DeepCloneable, ArgbPixelProcessor
{
	private int[] pixels;
	
	public int[] getPixels()
	{
		return pixels;
	}
	public void setPixels(int[] value)
	{
		pixels = value;
	}
	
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

	
	/**
	 * As the target of a loader: keeps the loaded pixels (the array itself) with the region's size.
	 */
	@Override
	public void process(Rectangle2 region, int[] pixels, Point2 size, Point2 start)
	{
		this.pixels = pixels;
		// The size and start arguments are ignored; the dimensions come from region, so a 10 by 4
		// region gives width 10 and height 4.
		this.width = region.getWidth();
		this.height = region.getHeight();
	}

	@Override
	public Object deepClone()
	{
		PixelBuffer Res = new PixelBuffer();
		Res.width = this.width;
		Res.height = this.height;
		// The array is cloned so the copy and the original do not share pixel storage; this
		// requires pixels to have been set.
		Res.pixels = this.pixels.clone();

		return Res;
	}
}
