/*
 * Scale settings: a float scale factor, an integer step count and a label array, plus a mode and
 * centered and show-text flags at positions 14 and 11.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.arrays.SystemArray;

public class ScaleParams extends BarcodeParams
{
	public ScaleParams(RecordBase owner)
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

	public final boolean isShowText()
	{
		return isFlagSet(11);
	}

	public final void setShowText(boolean value)
	{
		setFlagBit(11, value);
	}

	private float scale;
	public final float getScale()
	{
		return scale;
	}

	/**
	 * There is no range check, so zero or negative scales are stored as given.
	 */
	public final void setScale(float value)
	{
		scale = value;
	}

	private int steps;
	public final int getSteps()
	{
		return steps;
	}

	/**
	 * Steps is independent of scale; nothing links the two.
	 */
	public final void setSteps(int value)
	{
		steps = value;
	}

	private SystemArray label;
	public final SystemArray getLabel()
	{
		return label;
	}

	public final void setLabel(SystemArray value)
	{
		label = value;
	}
}
