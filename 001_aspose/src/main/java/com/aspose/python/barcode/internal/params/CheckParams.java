/*
 * Check settings: a mode held in the inherited low-byte value, and an integer value capped at 63.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public class CheckParams extends BarcodeParams
{
	public CheckParams(RecordBase owner)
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

	private int digit;
	public final int getValue()
	{
		return digit;
	}

	public final void setValue(int value)
	{
		// Only an upper bound is checked: 63 is stored, 64 throws, and negative numbers pass.
		if (value > 63)
			throw new ArgumentOutOfRangeException("value");
		digit = value;
	}
}
