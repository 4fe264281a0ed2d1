/*
 * Label settings: a centered flag at position 14, a mode in the inherited low-byte value, an
 * integer margin and a label array.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.arrays.SystemArray;

public class LabelParams extends BarcodeParams
{
	public LabelParams(RecordBase owner)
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

	/**
	 * The margin takes any int, negatives included; nothing clamps it.
	 */
	private int margin;
	public final int getMargin()
	{
		return margin;
	}

	public final void setMargin(int value)
	{
		margin = value;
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
