/*
 * Holds an int minimum and maximum, each with its own plain setter, so the two values are set
 * independently.
 */
package com.aspose.python.barcode.internal.params;

public class RangeRecord extends FlagRecord {
    public RangeRecord(RecordBase record) {
        super(record);
    }

    private int minimum;


    private int maximum;

    public final int getMinimum() {
        return this.minimum;
    }

    public final void setMinimum(int value) {
        this.minimum = value;
    }

    public final int getMaximum() {
        return this.maximum;
    }

    public final void setMaximum(int value) {
        this.maximum = value;
    }
}
