/*
 * Exposes the flag word's low byte, and bit 15 as an enabled switch, and keeps an int value as a
 * separate field outside the flags.
 */
package com.aspose.python.barcode.internal.params;

public class ShortRecord extends BarcodeParams {

    private int value;

    public ShortRecord(RecordBase record) {
        super(record);
    }



    public final byte getByteValue() {
        return this.getLowByteValue();
    }

    public final void setByteValue(byte value) {
        this.setLowByteValue(value);
    }

    public final boolean isEnabled() {
        return this.isFlagSet(15);
    }

    public final void setEnabled(boolean value) {
        this.setFlagBit(15, value);
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

}
