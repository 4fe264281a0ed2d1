/*
 * Exposes bit 15 of a record's flags and the low byte as a byte value through BarcodeParams, plus
 * an index that is held only in this object, not in the record.
 */
package com.aspose.python.barcode.internal.params;

/**
 * Contains flags and byte value property.
 */
public class ByteFlags extends BarcodeParams {
	private int index;

	public ByteFlags(RecordBase record) {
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

	public final byte getByteValue() {
		return getLowByteValue();
	}
	public final void setByteValue(byte value) {
		setLowByteValue(value);
	}

	public final int getIndex() {
		return index;
	}
	public final void setIndex(int value) {
		index = value;
	}
}
