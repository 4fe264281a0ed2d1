/*
 * Gathers layout settings for an element. Alignment, margin, padding, rotation, font size and font
 * style are bytes. Bar width, bar height and gap are shorts. A Matrix background and an IntList
 * border complete the set. Enabled and visible are read-only here and come from inherited flags 0
 * and 1, unlike the higher positions used by the BarcodeParams subclasses. No setter validates its
 * input, so each value is stored exactly as given.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.rendering2.IntList;
import com.aspose.python.barcode.internal.graphics2.Matrix;

public class LayoutParams extends ElementBase
{
	public LayoutParams(RecordBase owner)
	{
		super(owner);
	}

	public final boolean isVisible()
	{
		return isFlagSet(1);
	}

	public final boolean isEnabled()
	{
		return isFlagSet(0);
	}

	/**
	 * Byte fields hold -128 to 127, so a value such as 200 must be cast and arrives as -56.
	 */
	private byte alignment;
	public final byte getAlignment()
	{
		return alignment;
	}

	public final void setAlignment(byte value)
	{
		alignment = value;
	}

	private byte margin;
	public final byte getMargin()
	{
		return margin;
	}

	public final void setMargin(byte value)
	{
		margin = value;
	}

	private byte padding;
	public final byte getPadding()
	{
		return padding;
	}

	public final void setPadding(byte value)
	{
		padding = value;
	}

	private byte rotation;
	public final byte getRotation()
	{
		return rotation;
	}

	public final void setRotation(byte value)
	{
		rotation = value;
	}

	/**
	 * Short fields cover -32768 to 32767.
	 */
	private short barWidth;
	public final short getBarWidth()
	{
		return barWidth;
	}

	public final void setBarWidth(short value)
	{
		barWidth = value;
	}

	private short barHeight;
	public final short getBarHeight()
	{
		return barHeight;
	}

	public final void setBarHeight(short value)
	{
		barHeight = value;
	}

	private short gap;
	public final short getGap()
	{
		return gap;
	}

	public final void setGap(short value)
	{
		gap = value;
	}

	private byte fontSize;
	public final byte getFontSize()
	{
		return fontSize;
	}

	public final void setFontSize(byte value)
	{
		fontSize = value;
	}

	private byte fontStyle;
	public final byte getFontStyle()
	{
		return fontStyle;
	}

	public final void setFontStyle(byte value)
	{
		fontStyle = value;
	}

	private Matrix background;
	public final Matrix getBackground()
	{
		return background;
	}

	public final void setBackground(Matrix value)
	{
		background = value;
	}

	private IntList border;
	public final IntList getBorder()
	{
		return border;
	}

	public final void setBorder(IntList value)
	{
		border = value;
	}
}
