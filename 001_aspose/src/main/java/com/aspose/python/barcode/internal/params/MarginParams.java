/*
 * Margin settings: an integer margin and a label array, with a mode in the inherited low-byte
 * value and centered and show-text flags at positions 14 and 11.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.arrays.SystemArray;

public class MarginParams extends BarcodeParams
{
	public MarginParams(RecordBase owner)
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

	/**
	 * Flag 11 is the show-text position shared with GroupParams, PositionParams, ScaleParams and
	 * ValueParams.
	 */
	public final boolean isShowText()
	{
		return isFlagSet(11);
	}

	public final void setShowText(boolean value)
	{
		setFlagBit(11, value);
	}

	public final byte getMode()
	{
		return getLowByteValue();
	}

	public final void setMode(byte value)
	{
		setLowByteValue(value);
	}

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
