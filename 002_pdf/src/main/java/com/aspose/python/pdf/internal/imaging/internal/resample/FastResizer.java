/*
 * Resizes by copying pixels without interpolation. The block is reduced to its target-side
 * rectangle, and a region of that width and height is copied out of the block with PixelRowCopier,
 * using the block's width as the row stride. The copy then goes to the downstream processor with
 * that rectangle's corners.
 */
package com.aspose.python.pdf.internal.imaging.internal.resample;

import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelRowCopier;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.core.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class FastResizer extends AbstractResizer
{
	public FastResizer(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight,
			ArgbPixelProcessor processor, MemoryScope context)
	{
		super(sourceWidth, sourceHeight, targetWidth, targetHeight, processor, context);
	}

	@Override
	public void process(final Rectangle2 rect, final int[] pixels, Point2 min, Point2 max)
	{
		Rectangle2 area = computeSourceRect(rect);
		final int scanWidth = rect.getWidth();
		final int width = area.getWidth();
		final int height = area.getHeight();
		// An empty target range skips both the processing and the low-memory trim.
		if (width > 0 && height > 0) {
			getProcessor().process(area,
					new PixelRowCopier().setOffset(0).copyRegion(pixels, scanWidth, width, height),
					area.getLocation(), new Point2(area.getRight(), area.getBottom()));
			getContext().trimOnLowMemory();
		}
	}
}
