/*
 * Holds one int count on top of the state its base class keeps from the record it was built from.
 */
package com.aspose.python.barcode.internal.params;

public class CountRecord extends ShapeBase {

    private int count;

    public CountRecord(RecordBase record) {
        super(record);
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int value) {
        this.count = value;
    }
}
