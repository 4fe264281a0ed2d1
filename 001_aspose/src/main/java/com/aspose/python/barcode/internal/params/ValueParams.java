/*
 * Value settings carrying all four shared flag positions (visible 15, centered 14, reversed 13 and
 * show text 11), plus a count, a ratio, a width and a label array.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.arrays.SystemArray;

public class ValueParams extends BarcodeParams
{
	public ValueParams(RecordBase owner)
	{
		super(owner);
	}

	public final boolean isVisible()
	{
		return isFlagSet(15);
	}

	public final void setVisible(boolean value)
	{
		setFlagBit(15, value);
	}

	public final boolean isCentered()
	{
		return isFlagSet(14);
	}

	public final void setCentered(boolean value)
	{
		setFlagBit(14, value);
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

	/**
	 * Count, ratio and width take any value; none is derived from another or from the label.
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

	private float ratio;
	public final float getRatio()
	{
		return ratio;
	}

	public final void setRatio(float value)
	{
		ratio = value;
	}

	private int width;
	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	/**
	 * The label is kept by reference, so later edits to the passed array show through here.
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
