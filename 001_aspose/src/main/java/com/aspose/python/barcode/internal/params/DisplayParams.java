/*
 * Collects display settings: a grid of columns and rows with spacing, cell points, short codes,
 * text, an index and a Matrix brush, plus a mode in the inherited low-byte value and a visibility
 * flag at position 15. These values are independent of one another, and no setter checks or
 * derives anything from another field.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;

public class DisplayParams extends BarcodeParams
{
	public DisplayParams(RecordBase owner)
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

	private int columns;
	public final int getColumns()
	{
		return columns;
	}

	public final void setColumns(int value)
	{
		columns = value;
	}

	private int rows;
	public final int getRows()
	{
		return rows;
	}

	public final void setRows(int value)
	{
		rows = value;
	}

	private int spacing;
	public final int getSpacing()
	{
		return spacing;
	}

	public final void setSpacing(int value)
	{
		spacing = value;
	}

	/**
	 * The cells and codes arrays are stored by reference, so edits to the caller's array after
	 * setCells or setCodes show through here.
	 */
	private PointF[] cells;
	public final PointF[] getCells()
	{
		return cells;
	}

	public final void setCells(PointF[] value)
	{
		cells = value;
	}

	private short[] codes;
	public final short[] getCodes()
	{
		return codes;
	}

	public final void setCodes(short[] value)
	{
		codes = value;
	}

	private String text;
	public final String getText()
	{
		return text;
	}

	public final void setText(String value)
	{
		text = value;
	}

	public final boolean isVisible()
	{
		// Flag 15 is the same visibility position that TextDataParams and ValueParams use.
		return isFlagSet(15);
	}

	public final void setVisible(boolean value)
	{
		setFlagBit(15, value);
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

	private Matrix brush;
	public final Matrix getBrush()
	{
		return brush;
	}

	public final void setBrush(Matrix value)
	{
		brush = value;
	}
}
