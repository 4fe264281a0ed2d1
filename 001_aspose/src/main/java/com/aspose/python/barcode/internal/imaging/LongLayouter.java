/*
 * Does the same clipping copy for 64-bit values: layoutWide fills a long array with one value per
 * pixel of a fixed area. A piece that equals the area is adopted as is; otherwise the overlap is
 * copied into a zero-filled array made on first use, as one block for full-width pieces or row by
 * row otherwise. The 32-bit layout entry point does nothing but throw NotSupportedException, so
 * data must come through layoutWide.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.WideLayouter;

class LongLayouter implements WideLayouter
{
	/**
	 * A private copy of the constructor's bounds. getBounds returns this very instance, so the
	 * code here compares and intersects against copies of it.
	 */
	private final IntRect area;
	/**
	 * Null until the first layoutWide call; after that it holds either the caller's array or the
	 * zero-filled buffer.
	 */
	private long[] values;
	
	public final IntRect getBounds()
	{
		return area;
	}
	
	public final long[] getValues()
	{
		return values;
	}
	
	public LongLayouter(IntRect bounds)
	{
		area = new IntRect();
		bounds.copyTo(area);
	}
	
	@Override
	public final void layout(IntRect bounds, int[] pixels, IntPoint position, IntPoint contentMargins)
	{
		throw new NotSupportedException(StringHelper.concat(new String[] {"The processor ", TypeHelper.typeOf(this).getName(), " doesn't work with 32-bit data."}));
	}
	
	@Override
	public final void layoutWide(IntRect bounds, long[] pixels, IntPoint position, IntPoint contentMargins)
	{
		if (bounds.equals(getBounds().copy()))
		{
			values = pixels;
		}
		else
		{
			IntRect common = IntRect.intersect(getBounds().copy(), bounds.copy()).copy();
			if (common.getWidth() <= 0 || common.getHeight() <= 0)
			{
				return;
			}
			
			if (values == null)
			{
				// Width times height is multiplied in long arithmetic before it is narrowed to the
				// int array size.
				try
				{
					// Put zeros off the load area.
					values = new long[(int)(getBounds().getWidth() * (long)getBounds().getHeight())];
				}
				catch (java.lang.OutOfMemoryError e)
				{
					throw new ImageException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
				}
				catch (OverflowException ex)
				{
					throw new ImageException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
				}
			}
			
			int iOffset = (common.getTop() - bounds.getTop()) * bounds.getWidth();
			int offset = (common.getTop() - getBounds().getTop()) * getBounds().getWidth();
			
			// Equal left and right edges mean equal row widths, so the common rows lie back to
			// back in both arrays.
			if (bounds.getLeft() == getBounds().getLeft() && bounds.getRight() == getBounds().getRight())
			{
				// The easiest case - adjacent pixels.
				System.arraycopy(pixels, iOffset,
								values, offset,
								common.getWidth() * common.getHeight());
			}
			else
			{
				// Copy only the intersection, line by line.
				
				int pSourceOffset = iOffset + (common.getLeft() - bounds.getLeft());
				int targetOffset = offset + (common.getLeft() - getBounds().getLeft());
				// Each side steps down one row by its own width, since piece and area can differ
				// in width.
				int sourceStride = bounds.getWidth();
				int targetStride = getBounds().getWidth();
				
				for (int i = 0; i < common.getHeight(); i++)
				{
					System.arraycopy(pixels, pSourceOffset, values, targetOffset, common.getWidth());
					
					pSourceOffset += sourceStride;
					targetOffset += targetStride;
				}
			}
		}
	}
}
