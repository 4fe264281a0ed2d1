/*
 * Runs a content-bounds detector and a bounds tracker over the same image and fill value, and
 * counts as complete only when both are.
 */
package com.aspose.python.barcode.internal.quietzone;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.AreaProcessor;
import com.aspose.python.barcode.internal.imaging.RasterImage2;

public class QuietZonePadder extends QuietZoneStage
{
	private final BoundsTracker padding;
	private final ContentBoundsDetector bounds;
	
	QuietZonePadder(RasterImage2 target, int fillValue)
	{
		super(target, fillValue);
		padding = new BoundsTracker(target, fillValue);
		bounds = new ContentBoundsDetector(target, fillValue);
	}
	
	@Override
	boolean isComplete()
	{
		return bounds.isComplete() && padding.isComplete();
	}
	
	final int getBoundsLeft()
	{
		return bounds.getLeft();
	}
	
	final int getBoundsTop()
	{
		return bounds.getTop();
	}
	
	final int getPaddingLeft()
	{
		return padding.getMaxX();
	}
	
	final int getPaddingTop()
	{
		return padding.getMaxY();
	}
	
	@Override
	public void reset(IntRect area)
	{
		AreaProcessor.processWhole(area.copy(), bounds);
		// The tracker runs only once the detector has both positions and the found row lies above
		// the area's last row or the found column left of its last column; for a 10 by 10 area at
		// (0, 0), bounds at row 9 and column 9 skip it.
		if (bounds.isComplete() && (this.getBoundsLeft() < area.getY() + area.getHeight() - 1 || this.getBoundsTop() < area.getX() + area.getWidth() - 1))
		{
			AreaProcessor.processWhole(area.copy(), padding);
		}
	}
	
	@Override
	void reset()
	{
		bounds.reset();
		padding.reset();
	}
}
