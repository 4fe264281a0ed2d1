/*
 * Holds a flat set of layout and indexing parameters: a scale factor, width and height, four
 * margins, an origin, stride, row and column counts, an index table, an item array with a separate
 * count, line width and height, depth, level and a StateHolder. Each accessor only stores or
 * returns its field, with no validation and no cross-checks between fields. The state is the only
 * member passed through copy() on both get and set; the two arrays are handed over as the same
 * references.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry5;

import com.aspose.python.pdf.internal.imaging.internal.wavelet.StateHolder;

public class ProgressListener
{
	private double scale;
	private int width;
	private int height;
	private int leftMargin;
	private int topMargin;
	private int rightMargin;
	private int bottomMargin;
	private int originX;
	private int originY;
	private int stride;
	private int rowCount;
	private int columnCount;
	/**
	 * Stored and returned as the caller's array reference, so changes made on either side are seen
	 * by both.
	 */
	private int[] indexTable;
	/**
	 * Kept apart from items; setItems does not update it, so callers must keep it in step with the
	 * array themselves.
	 */
	private int itemCount;
	private ValueTypes.MixedValue[] items;
	private int lineWidth;
	private int lineHeight;
	private int depth;
	private int level;
	/**
	 * Starts as a fresh StateHolder so getState works before any setState call.
	 */
	private StateHolder state = new StateHolder();

	public double getScale()
	{
		return scale;
	}

	public void setScale(double value)
	{
		scale = value;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int value)
	{
		width = value;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int value)
	{
		height = value;
	}

	public int getLeftMargin()
	{
		return leftMargin;
	}

	public void setLeftMargin(int value)
	{
		leftMargin = value;
	}

	public int getTopMargin()
	{
		return topMargin;
	}

	public void setTopMargin(int value)
	{
		topMargin = value;
	}

	public int getRightMargin()
	{
		return rightMargin;
	}

	public void setRightMargin(int value)
	{
		rightMargin = value;
	}

	public int getBottomMargin()
	{
		return bottomMargin;
	}

	public void setBottomMargin(int value)
	{
		bottomMargin = value;
	}

	public int getOriginX()
	{
		return originX;
	}

	public void setOriginX(int value)
	{
		originX = value;
	}

	public int getOriginY()
	{
		return originY;
	}

	public void setOriginY(int value)
	{
		originY = value;
	}

	public int getStride()
	{
		return stride;
	}

	public void setStride(int value)
	{
		stride = value;
	}

	public int getRowCount()
	{
		return rowCount;
	}

	public void setRowCount(int value)
	{
		rowCount = value;
	}

	public int getColumnCount()
	{
		return columnCount;
	}

	public void setColumnCount(int value)
	{
		columnCount = value;
	}

	public int[] getIndexTable()
	{
		return indexTable;
	}

	public void setIndexTable(int[] value)
	{
		indexTable = value;
	}

	public int getItemCount()
	{
		return itemCount;
	}

	public void setItemCount(int value)
	{
		itemCount = value;
	}

	public ValueTypes.MixedValue[] getItems()
	{
		return items;
	}

	public void setItems(ValueTypes.MixedValue[] value)
	{
		items = value;
	}

	public int getLineWidth()
	{
		return lineWidth;
	}

	public void setLineWidth(int value)
	{
		lineWidth = value;
	}

	public int getLineHeight()
	{
		return lineHeight;
	}

	public void setLineHeight(int value)
	{
		lineHeight = value;
	}

	public int getDepth()
	{
		return depth;
	}

	public void setDepth(int value)
	{
		depth = value;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int value)
	{
		level = value;
	}

	public StateHolder getState()
	{
		return state.copy();
	}

	/**
	 * Calls value.copy(), so passing null throws NullPointerException.
	 */
	public void setState(StateHolder value)
	{
		state = value.copy();
	}
}
