/*
 * Describes a divider with a centered flag at position 14, a mode, an index, a count and two
 * layout rectangles, one for each side.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.graphics.RectF;

public class DividerParams extends BarcodeParams
{
	public DividerParams(RecordBase owner)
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

	private int index;
	public final int getIndex()
	{
		return index;
	}

	public final void setIndex(int value)
	{
		index = value;
	}

	/**
	 * Each layout field keeps one RectF for the object's life: the setter calls copyTo on the
	 * argument with the held instance as target and never reassigns the field, the getter returns
	 * that same instance, and a null argument throws NullPointerException.
	 */
	private RectF leftLayout = new RectF();
	public final RectF getLeftLayout()
	{
		return leftLayout;
	}

	public final void setLeftLayout(RectF value)
	{
		value.copyTo(leftLayout);
	}

	private RectF rightLayout = new RectF();
	public final RectF getRightLayout()
	{
		return rightLayout;
	}

	public final void setRightLayout(RectF value)
	{
		value.copyTo(rightLayout);
	}

	private int count;
	public final int getCount()
	{
		return count;
	}

	public final void setCount(int value)
	{
		count = value;
	}
}
