package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.graphics.RectF;

/// <summary>
/// Contains flags and index and offset properties
/// </summary>
/// 
public class OffsetFlags extends BarcodeParams {
	/**
	 * Index and offsets are kept in this object only; bits 14 and 15 go through the base class.
	 */
	private int index;
	private float offsetX;

	public final float getOffsetX() {
		return offsetX;
	}

	public final void setOffsetX(float value) {
		this.offsetX = value;
	}

	private float offsetY;

	public final float getOffsetY() {
		return offsetY;
	}

	public final void setOffsetY(float value) {
		this.offsetY = value;
	}

	private RectF buffer = new RectF();

	public OffsetFlags(RecordBase record) {
		super(record);
	}

	/// <summary>
	/// Gets or sets the bit14.
	/// </summary>
	public final boolean isBit14Set() {
		return isFlagSet(14);
	}

	public final void setBit14(boolean value) {
		setFlagBit(14, value);
	}

	/// <summary>
	/// Gets or sets the bit15.
	/// </summary>
	public final boolean isBit15Set() {
		return isFlagSet(15);
	}

	public final void setBit15(boolean value) {
		setFlagBit(15, value);
	}

	/// <summary>
	/// Get RectF
	/// </summary>
	public final RectF getBuffer() {
		return buffer;
	}

	public final void copyBufferTo(RectF dest) {
		dest.copyTo(buffer);
	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int value) {
		index = value;
	}
}
