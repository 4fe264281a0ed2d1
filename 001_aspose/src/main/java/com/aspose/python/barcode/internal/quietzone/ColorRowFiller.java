/*
 * Fills a rectangle of the canvas with one value by building an array of width times height copies
 * of fillValue and handing it to the canvas's fill; an empty rectangle gives an empty array.
 */
package com.aspose.python.barcode.internal.quietzone;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.pipeline.Resettable;

class ColorRowFiller implements Resettable
{
	private final RasterImage2 canvas;
	private final int fillValue;
	
	ColorRowFiller(RasterImage2 canvas, int fillValue)
	{
		this.canvas = canvas;
		this.fillValue = fillValue;
	}
	
	@Override
	public final void reset(IntRect rect)
	{
		final int size = rect.getHeight() * rect.getWidth();
		final int[] cols = new int[size];
		for (int i = 0; i < size; ++i)
		{
			cols[i] = fillValue;
		}
		canvas.fill(rect.copy(), cols);
	}
}
