/*
 * Fill element holding one Matrix brush, stored by reference with no null or value check.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.graphics2.Matrix;

public class FillParams extends ElementBase
{
	public FillParams(RecordBase owner)
	{
		super(owner);
	}

	private Matrix brush;
	public final Matrix getBrush()
	{
		return brush;
	}

	public final void setBrush(Matrix value)
	{
		brush = value;
	}
}
