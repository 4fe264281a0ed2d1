/*
 * Holds the settings of a bar element: a centered flag at position 14 and a mode live in storage
 * inherited from RecordBase, while the ratio, narrow and wide widths, quiet zone and label are
 * plain fields.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.arrays.SystemArray;

public class BarParams extends BarcodeParams
{
	public BarParams(RecordBase owner)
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
		// Mode has no field of its own; it is read and written through the inherited low-byte
		// accessors.
		return getLowByteValue();
	}

	public final void setMode(byte value)
	{
		setLowByteValue(value);
	}

	private float ratio;
	public final float getRatio()
	{
		return ratio;
	}

	public final void setRatio(float value)
	{
		ratio = value;
	}

	private int narrowWidth;
	public final int getNarrowWidth()
	{
		return narrowWidth;
	}

	public final void setNarrowWidth(int value)
	{
		narrowWidth = value;
	}

	private int wideWidth;
	public final int getWideWidth()
	{
		return wideWidth;
	}

	public final void setWideWidth(int value)
	{
		wideWidth = value;
	}

	private int quietZone;
	public final int getQuietZone()
	{
		return quietZone;
	}

	public final void setQuietZone(int value)
	{
		quietZone = value;
	}

	/**
	 * The label array is kept by reference, so later changes to the caller's array show through
	 * here.
	 */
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
