/*
 * Holds one int length on top of the state its base class keeps from the source record.
 */
package com.aspose.python.barcode.internal.params;

public class LengthRecord extends ShapeBase {

    private int length;

    public LengthRecord(RecordBase record) {
        super(record);
    }

    public final int getLength() {
        return this.length;
    }

    public final void setLength(int value) {
        this.length = value;
    }
}
