/*
 * Cuts a bitmap into full-width horizontal scan lines a fixed step apart and hands them out one at
 * a time as page sources. The cursor moves in hasNext, not in next, and reset returns it to the
 * first line.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.common.Constants;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

public class SegmentIterator implements PageIterator
{
	private final int step;

	private final GenericList2<HistogramBinarizer> segments;

	private int index = -1;

	public SegmentIterator(ByteBitmap file, int width)
	{
		// A width outside the allowed range falls back to the default step. Lines start at row 1,
		// so a height of 10 with a step of 4 gives rows 1, 5 and 9.
		this.step = width >= Constants.STEP && width <= Constants.BLOCK_SIZE ? width : Constants.KERNEL_SIZE;
		this.segments = new GenericList2<HistogramBinarizer>();
		for (int y = 1; y < file.height; y += this.step)
		{
			int i = y;
			this.segments.add3(new HistogramBinarizer(0, i, file.width, i, file));
		}
		this.index = 0;
	}

	public SegmentIterator(ByteBitmap file)
	{
		this(file, Constants.KERNEL_SIZE);
	}

	@Override
	public PageSource nextPage()
	{
		// Any runtime exception from the lookup yields null instead of propagating.
		try
		{
			return this.segments.getAt(this.index);
		}
		catch (java.lang.RuntimeException ex)
		{
			return null;
		}
	}

	@Override
	public void remove()
	{
		throw new NotImplementedException();
	}

	@Override
	public boolean hasNext()
	{
		this.index++;
		return this.index < this.segments.size();
	}

	@Override
	public void reset()
	{
		this.index = 0;
	}

	@Override
	public void close()
	{
	}

	@Override
	public Object next()
	{
		return nextPage();
	}
}
