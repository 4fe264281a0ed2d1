/*
 * Group settings: a count, a label array and a mode, with centered, reversed and show-text stored
 * as inherited flags 14, 13 and 11.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.arrays.SystemArray;

public class GroupParams extends BarcodeParams
{
	public GroupParams(RecordBase owner)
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

	public final void setReversed(boolean value)
	{
		setFlagBit(13, value);
	}

	public final boolean isReversed()
	{
		return isFlagSet(13);
	}

	/**
	 * The count is not tied to the label's length; no setter compares the two.
	 */
	private int count;
	public final int getCount()
	{
		return count;
	}

	public final void setCount(int value)
	{
		count = value;
	}

	/**
	 * The label is held by reference, not copied.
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
