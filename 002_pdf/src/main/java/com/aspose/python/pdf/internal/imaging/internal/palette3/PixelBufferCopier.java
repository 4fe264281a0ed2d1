/*
 * Builds one ARGB buffer covering a fixed rectangle from pixel blocks delivered in pieces. Each
 * process call shifts the incoming rectangle by the origin offset. A block that matches the bounds
 * exactly is taken as the buffer itself. Any other block has its overlap copied into a buffer of
 * bounds width times height, allocated on the first such call; blocks outside the bounds are
 * ignored.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

public class PixelBufferCopier implements ArgbPixelProcessor
{
	public PixelBufferCopier(Rectangle2 bounds)
	{
		bounds.CloneTo(this.bounds);
	}

	public PixelBufferCopier(Rectangle2 bounds, Point2 originOffset)
	{
		bounds.CloneTo(this.bounds);
		originOffset.CloneTo(this.offset);
	}

	private final Rectangle2 bounds = new Rectangle2();

	private final Point2 offset = new Point2();

	public final Rectangle2 getBounds()
	{
		return bounds;
	}

	public final void setBounds(Rectangle2 value)
	{
		value.CloneTo(bounds);
	}

	public int[] getPixels()
	{
		return pixels;
	}

	private int[] pixels;

	public void process(Rectangle2 bounds, int[] argb32Pixels, Point2 topLeft, Point2 pixelsOrigin)
	{
		// Shifts the caller's rectangle in place, so the caller sees the moved position
		// afterwards.
		bounds.setX(bounds.getX() + this.offset.getX());
		bounds.setY(bounds.getY() + this.offset.getY());
		if (bounds.equals(this.bounds))
		{
			// The array is kept by reference, not copied, and replaces any buffer built by earlier
			// calls.
			this.pixels = argb32Pixels;
		}
		else
		{
			Rectangle2 sharedRectangle = Rectangle2.intersect(this.bounds, bounds);
			int sharedRectHeight = sharedRectangle.getHeight();
			int sharedRectWidth = sharedRectangle.getWidth();
			if (sharedRectWidth <= 0 || sharedRectHeight <= 0)
				return;

			if (this.pixels == null)
			{
				try
				{
					// The product is formed in long so a large width times height does not
					// overflow int before the cast; running out of memory is reported as an
					// ImageException.
					this.pixels = new int[(int)((long)this.bounds.getWidth() * this.bounds.getHeight())];
				}
				catch (OutOfMemoryError e)
				{
					throw new ImageException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
				}
			}
			// Row offsets of the overlap's first row in each array. If the incoming block starts
			// at top 10 with width 20 and the overlap starts at top 12, pixelsOffset is (12 - 10)
			// * 20 = 40.
			int pixelsOffset = (sharedRectangle.getTop() - bounds.getTop()) * bounds.getWidth();
			int boundsOffset = (sharedRectangle.getTop() - this.bounds.getTop()) * this.bounds.getWidth();
			// When both rectangles span the same columns, the overlapping rows sit next to each
			// other in both arrays, so a single copy of width times height moves them all.
			if (bounds.getLeft() == this.bounds.getLeft() && bounds.getRight() == this.bounds.getRight())
			{
				System.arraycopy(argb32Pixels, pixelsOffset, this.pixels, boundsOffset, sharedRectWidth * sharedRectHeight);
			}
			else
			{
				// Otherwise each row is copied separately, starting at the overlap's left column
				// and advancing each offset by its own array's row width.
				pixelsOffset += sharedRectangle.getLeft() - bounds.getLeft();
				boundsOffset += sharedRectangle.getLeft() - this.bounds.getLeft();
				int pixelsWidth = bounds.getWidth();
				int boundsWidth = this.bounds.getWidth();
				for (int i = 0; i < sharedRectHeight; i++)
				{
					System.arraycopy(argb32Pixels, pixelsOffset, this.pixels, boundsOffset, sharedRectWidth);
					pixelsOffset += pixelsWidth;
					boundsOffset += boundsWidth;
				}
			}
		}
	}
}
