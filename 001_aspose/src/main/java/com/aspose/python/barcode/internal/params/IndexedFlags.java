package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.graphics.RectF;

/**
 * Contains flags and index property.
 */
public class IndexedFlags extends BarcodeParams {
	/**
	 * Kept in this object only; the flag bits live in the record handled by the base class.
	 */
	private int index;
	private RectF buffer = new RectF();

	public IndexedFlags(RecordBase record) {
		super(record);
	}

	/**
	 * Gets or sets the bit15.
	 */
	public final boolean isBit15Set() {
		return isFlagSet(15);
	}
	public final void setBit15(boolean value) {
		setFlagBit(15, value);
	}

	/**
	 * Gets or sets the bit14.
	 */
	public final boolean isBit14Set() {
		return isFlagSet(14);
	}
	public final void setBit14(boolean value) {
		setFlagBit(14, value);
	}

	public final int getIndex() {
		return index;
	}
	public final void setIndex(int value) {
		index = value;
	}

	/*
	 Get the buffer.
	*/
	public final RectF getBuffer() {
		return buffer;
	}

	public final void copyBufferTo(RectF dest) {
		dest.copyTo(buffer);
	}
}
