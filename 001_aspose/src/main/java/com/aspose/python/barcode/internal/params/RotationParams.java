/*
 * Rotation settings: an angle limited to plus or minus 360, a horizontal offset, a layout
 * rectangle, a mode and a centered flag at position 14.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.graphics.RectF;

public class RotationParams extends BarcodeParams
{
	public RotationParams(RecordBase owner)
	{
		super(owner);
	}

	public final boolean isCentered()
	{
		return isFlagSet(14);
	}

	public final void setCentered(boolean value)
	{
		setFlagBit(14, value);
	}

	public final byte getMode()
	{
		return getLowByteValue();
	}

	public final void setMode(byte value)
	{
		setLowByteValue(value);
	}

	private float offsetX;
	public final float getOffsetX()
	{
		return offsetX;
	}

	public final void setOffsetX(float value)
	{
		offsetX = value;
	}

	private float angle;
	public final float getAngle()
	{
		return angle;
	}

	public final void setAngle(float value)
	{
		// Both ends are inclusive: 360 and -360 pass, while 360.5 throws; NaN fails both
		// comparisons and is stored.
		if (value < -360.0f || value > 360.0f)
			throw new ArgumentOutOfRangeException("value");
		angle = value;
	}

	/**
	 * The setter writes into this instance through copyTo, and the field is never replaced.
	 */
	private RectF layout = new RectF();
	public final RectF getLayout()
	{
		return layout;
	}

	public final void setLayout(RectF value)
	{
		value.copyTo(layout);
	}
}
