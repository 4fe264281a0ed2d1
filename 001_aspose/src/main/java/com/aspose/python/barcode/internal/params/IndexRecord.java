/*
 * Holds one int index on top of the state its base class keeps.
 */
package com.aspose.python.barcode.internal.params;

public class IndexRecord extends ShapeBase {
    private int index;

    public IndexRecord(RecordBase record) {
        super(record);
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int value) {
        this.index = value;
    }
}
