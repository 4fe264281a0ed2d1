package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Brush;

/**
 * Holds a single brush, kept by reference; null is stored without a check.
 */
public class FillParams extends ElementBase
{
	public FillParams(RecordBase owner)
	{
		super(owner);
	}

	private Brush brush;
	public final Brush getBrush()
	{
		return brush;
	}

	public final void setBrush(Brush value)
	{
		brush = value;
	}
}
