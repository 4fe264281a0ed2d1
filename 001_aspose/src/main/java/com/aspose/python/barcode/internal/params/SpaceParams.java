package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.graphics.RectF;

/**
 * Space settings: a layout rectangle, a mode and a centered flag at position 14.
 */
public class SpaceParams extends BarcodeParams
{
	public SpaceParams(RecordBase owner)
	{
		super(owner);
	}

	public final byte getMode()
	{
		return getLowByteValue();
	}

	public final void setMode(byte value)
	{
		setLowByteValue(value);
	}

	public final boolean isCentered()
	{
		return isFlagSet(14);
	}

	public final void setCentered(boolean value)
	{
		setFlagBit(14, value);
	}

	/**
	 * The setter fills this held RectF through copyTo and never reassigns it, so the getter always
	 * returns the same object.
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
