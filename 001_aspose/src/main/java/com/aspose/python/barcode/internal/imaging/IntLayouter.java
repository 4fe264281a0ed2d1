/*
 * Gathers 32-bit values for one fixed target rectangle, one int per pixel in row-major order, from
 * the pieces passed to layout. A piece equal to the target becomes the result array as is. Other
 * pieces are clipped to the target and copied into a zero-filled array made on first use: in one
 * block when both have the same left and right edges, and row by row otherwise.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Layouter;

public class IntLayouter implements Layouter
{
	private int[] pixelData;
	
	IntRect targetBounds = new IntRect();
	
	public IntLayouter(IntRect bounds)
	{
		bounds.copyTo(targetBounds);
	}
	
	public final int[] getPixels()
	{
		return pixelData;
	}
	
	@Override
	public final void layout(IntRect bounds, int[] pixels, IntPoint position, IntPoint contentMargins)
	{
		if (bounds.equals(targetBounds.copy()))
		{
			pixelData = pixels;
		}
		else
		{
			IntRect common = IntRect.intersect(targetBounds.copy(), bounds.copy()).copy();
			if (common.getWidth() <= 0 || common.getHeight() <= 0)
			{
				return;
			}
			
			if (pixelData == null)
			{
				try
				{
					// Put zeros off the load area.
					pixelData = new int[(int)(targetBounds.getWidth() * (long)targetBounds.getHeight())];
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
			
			// These are the indexes where the common rows start in source and target, and each
			// side uses its own width as its row stride.
			int iOffset = (common.getTop() - bounds.getTop()) * bounds.getWidth();
			int offset = (common.getTop() - targetBounds.getTop()) * targetBounds.getWidth();
			if (bounds.getLeft() == targetBounds.getLeft() && bounds.getRight() == targetBounds.getRight())
			{
				// The easiest case - adjacent pixels.
				System.arraycopy(pixels, iOffset, 
								pixelData, offset, 
								common.getWidth() * common.getHeight());
			}
			else
			{
				// Copy only the intersection, line by line.
				
				int pSourceOffset = iOffset + (common.getLeft() - bounds.getLeft());
				// Example: target at (0,0) 10x10 and a piece with left 5, top 2 and width 10 give
				// a common left of 5 and width of 5. The first row copies 5 values from source
				// index 0 to target index 2 * 10 + 5 = 25.
				int targetOffset = offset + (common.getLeft() - targetBounds.getLeft());
				int sourceStride = bounds.getWidth();
				int targetStride = targetBounds.getWidth();
				
				for (int i = 0; i < common.getHeight(); i++)
				{
					System.arraycopy(pixels, pSourceOffset,
									pixelData, targetOffset,
									common.getWidth());
					
					pSourceOffset += sourceStride;
					targetOffset += targetStride;
				}
			}
		}
	}
}
