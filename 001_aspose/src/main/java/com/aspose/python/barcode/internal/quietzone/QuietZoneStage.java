/*
 * Base for quiet-zone stages that inspect a target image against a fill value: reset(rect) takes
 * one area at a time, isComplete reports whether enough was found, and reset() clears state for a
 * new pass.
 */
package com.aspose.python.barcode.internal.quietzone;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.pipeline.Resettable;

abstract class QuietZoneStage implements Resettable
{
	protected final RasterImage2 target;
	protected final int fillValue;
	
	protected QuietZoneStage(RasterImage2 target, int fillValue)
	{
		this.target = target;
		this.fillValue = fillValue;
	}
	
	abstract boolean isComplete();
	
	@Override
	public abstract void reset(IntRect rect);
	
	abstract void reset();
}
