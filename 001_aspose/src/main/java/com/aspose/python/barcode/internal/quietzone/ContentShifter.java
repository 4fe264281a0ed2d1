/*
 * Moves a rectangle's pixels up and left by fixed offsets, then refills the vacated bottom and
 * right strips of the source rectangle with the fill value; zero offsets make reset do nothing.
 */
package com.aspose.python.barcode.internal.quietzone;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.AreaProcessor;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.pipeline.Resettable;

class ContentShifter implements Resettable
{
	private final RasterImage2 target;
	private final int fillValue;
	private final int offsetX;
	private final int offsetY;
	
	ContentShifter(RasterImage2 target, int fillValue, int offsetX, int offsetY)
	{
		this.target = target;
		this.fillValue = fillValue;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	@Override
	public final void reset(IntRect srcRect)
	{
		if (offsetX == 0 && offsetY == 0)
		{
			/*
			 * nothing to do
			 */
			return;
		}
		// As in fillBorders, offsetX shifts rows and offsetY shifts columns. Example: source
		// (x=10, y=20) with offsets (5, 3) lands at (7, 15).
		final int newX = srcRect.getX() - offsetY;
		final int newY = srcRect.getY() - offsetX;
		final IntRect destRect = new IntRect(newX, newY, srcRect.getWidth(), srcRect.getHeight());
		final int[] colors = target.readPixelValues((srcRect).copy());
		target.fill(destRect.copy(), colors);
		fillBorders(srcRect.copy());
	}
	
	private void fillBorders(IntRect result)
	{
		IntRect horizontalPart = IntRect.empty.copy();
		IntRect verticalPart = IntRect.empty.copy();
		int hSize = result.getHeight();
		int vSize = result.getWidth();
		// offsetX sizes the bottom strip and offsetY the right strip. A negative offset, one
		// larger than the rectangle, or a rectangle at row or column 0 leaves the full height or
		// width, so the whole rectangle is filled.
		if (offsetX > 0 && result.getTop() > 0 && offsetX <= result.getHeight())
		{
			hSize = offsetX;
		}
		else if (offsetX == 0)
		{
			hSize = 0;
		}
		if (offsetY > 0 && result.getLeft() > 0 && offsetY <= result.getWidth())
		{
			vSize = offsetY;
		}
		else if (offsetY == 0)
		{
			vSize = 0;
		}
		final ColorRowFiller filler = new ColorRowFiller(target, fillValue);
		if (hSize > 0)
		{
			horizontalPart = new IntRect(result.getX(), result.getBottom() - hSize, result.getWidth(), hSize);
			AreaProcessor.processWhole(horizontalPart.copy(), filler);
		}
		if (vSize > 0)
		{
			verticalPart = new IntRect(result.getRight() - vSize, result.getY(), vSize, result.getHeight());
			// For rect (10, 20, 50, 40) with offsets (5, 3), the bottom strip is (10, 55, 50, 5)
			// and the right strip is trimmed to (57, 20, 3, 35) so the shared corner is filled
			// once.
			if (!horizontalPart.isEmpty() && !verticalPart.equals(horizontalPart.copy()))
			{
				verticalPart = new IntRect(result.getRight() - vSize, result.getY(), vSize, result.getHeight() - hSize);
			}
			AreaProcessor.processWhole(verticalPart.copy(), filler);
		}
	}
}
