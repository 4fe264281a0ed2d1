/*
 * Text data settings: width, height and length as ints, a layout rectangle, a string and a raw
 * byte array, plus a mode and a visibility flag at position 15.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.graphics.RectF;

public class TextDataParams extends BarcodeParams
{
	public TextDataParams(RecordBase owner)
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

	public final byte getMode()
	{
		return getLowByteValue();
	}

	public final void setMode(byte value)
	{
		setLowByteValue(value);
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

	private int height;
	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		height = value;
	}

	/**
	 * Length is not checked against the text or the data array; each one is set on its own.
	 */
	private int length;
	public final int getLength()
	{
		return length;
	}

	public final void setLength(int value)
	{
		length = value;
	}

	/**
	 * This RectF is held for the object's life and written through copyTo; a null argument throws
	 * NullPointerException.
	 */
	private RectF layout = new RectF();
	public final RectF getLayout()
	{
		return layout;
	}

	public final void setLayout(RectF value)
	{
		value.copyTo(layout);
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

	private byte[] data;
	public final byte[] getData()
	{
		return data;
	}

	public final void setData(byte[] value)
	{
		data = value;
	}
}
