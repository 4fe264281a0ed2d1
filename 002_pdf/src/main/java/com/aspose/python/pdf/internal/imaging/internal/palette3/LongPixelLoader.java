/*
 * Gathers 64-bit ARGB pixels that arrive in rectangular chunks into one long array covering a
 * fixed bounds rectangle, stored row by row with the bounds width as stride. Each process64 call
 * either keeps the incoming array, when the chunk equals the bounds, or allocates the full array
 * once and copies the overlapping rows into it. The 32-bit process entry point throws on every
 * call, so callers must supply 64-bit data. getPixels returns the collected array, which stays
 * null until some chunk equals or overlaps the bounds.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.Argb64PixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

/**
 * The pixel loader.
 */
public class LongPixelLoader implements Argb64PixelProcessor
{
	/**
	 * The pixels.
	 */
	private long[] getPixels;

	/**
	 * Gets the bounds.
	 */	
    private final Rectangle2 bounds = new Rectangle2();

    public LongPixelLoader(Rectangle2 rect2)
	{
		rect2.CloneTo(this.bounds);
	}

	public Rectangle2 bounds()
	{
		return this.bounds;
	}

	public long[] getPixels()
	{
		return this.getPixels;
	}

	@Override
	public void process(Rectangle2 areaRectangle, int[] data, Point2 destStartPoint,
		Point2 destReferencePoint)
	{
		throw new NotSupportedException(StringHelper.concat(new String[]{"The processor ",
			ObjectHelper.getType(this).getName(), " doesn't work with 32-bit data."}));
	}

	@Override
	public void process64(Rectangle2 areaRectangle, long[] data, Point2 destStartPoint,
		Point2 destReferencePoint)
	{
		// If we can we will copy only the interesting subpart, otherwise we
		// allocate a big bitmap,
		Rectangle2 bounds = this.bounds;

		if (areaRectangle.equals(bounds))
		{
			// A chunk equal to the bounds already has the target layout, so its array reference is
			// kept without copying.
			this.getPixels = data;

		}
		else
		{
			Rectangle2 intersection = Rectangle2.intersect(bounds, areaRectangle);

			int height = intersection.getHeight();
			int width = intersection.getWidth();

			// Chunks that do not overlap the bounds are ignored.
			if (width > 0 && height > 0)
			{
				if (this.getPixels == null)
				{
					try
					{
						// The product is computed in long before the int cast. For example, bounds
						// of 100x50 give 5000 longs. The array is allocated only on the first
						// partial chunk, and later chunks write into it.
						this.getPixels = new long[(int)((long)bounds.getWidth() * bounds.getHeight())];
					}
					catch (OutOfMemoryError oome)
					{
						throw new ImageException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");

					}
				}

                // Here destOffset indexes the incoming data and srcOffset indexes the target
                // array, both in pixels at the start of the first overlapping row. For example,
                // intersection top 10, area top 8 and area width 20 give destOffset 40.
                int destOffset = (intersection.getTop() - areaRectangle.getTop()) * areaRectangle.getWidth();
                int srcOffset = (intersection.getTop() - bounds.getTop()) * bounds.getWidth();

				// When the left and right edges match, both rectangles share one stride and the
				// rows are contiguous, so a single copy of width*height pixels covers them all.
				if (areaRectangle.getLeft() == bounds.getLeft() && areaRectangle.getRight() == bounds.getRight())
				{
					System.arraycopy(data, destOffset, this.getPixels, srcOffset, width * height);
				}
				else
				{
					// If the copy is a sub-part of a line we have to perform a
					// finer copy
					destOffset += (intersection.getLeft() - areaRectangle.getLeft());
					srcOffset += (intersection.getLeft() - bounds.getLeft());

					// Otherwise each overlapping row is copied on its own, and each offset
					// advances by its own rectangle's width.
					int destStride = areaRectangle.getWidth();
					int srcStride = bounds.getWidth();
					for (int i = 0; i < height; i++)
					{
						System.arraycopy(data, destOffset, this.getPixels, srcOffset, width);

						destOffset += destStride;
						srcOffset += srcStride;
					}
				}
			}
		}
	}
}
