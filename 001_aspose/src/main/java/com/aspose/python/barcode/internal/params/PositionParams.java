/*
 * Position settings: x, y and an offset as ints, a label array, a layout rectangle, a mode, and
 * flags 14, 13 and 11 for centered, reversed and show text.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.graphics.RectF;

public class PositionParams extends BarcodeParams
{
	public PositionParams(RecordBase owner)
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

	public final boolean isReversed()
	{
		return isFlagSet(13);
	}

	public final void setReversed(boolean value)
	{
		setFlagBit(13, value);
	}

	public final boolean isShowText()
	{
		return isFlagSet(11);
	}

	public final void setShowText(boolean value)
	{
		setFlagBit(11, value);
	}

	private int x;
	public final int getX()
	{
		return x;
	}

	public final void setX(int value)
	{
		x = value;
	}

	private int y;
	public final int getY()
	{
		return y;
	}

	public final void setY(int value)
	{
		y = value;
	}

	/**
	 * Unlike the other layout holders here, this field is replaced on each set with value.copy(),
	 * and the getter returns layout.copy() instead of the field itself; a null argument throws
	 * NullPointerException.
	 */
	private RectF layout = new RectF();
	public final RectF getLayout()
	{
		return layout.copy();
	}

	public final void setLayout(RectF value)
	{
		layout = value.copy();
	}

	private int offset;
	public final int getOffset()
	{
		return offset;
	}

	public final void setOffset(int value)
	{
		offset = value;
	}

	/**
	 * The label is held by reference.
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
