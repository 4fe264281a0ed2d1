/*
 * Holds a float width and reports bit 13 of the flag word as the scaled setting, which has no
 * setter here.
 */
package com.aspose.python.barcode.internal.params;

public class WidthRecord extends ElementBase {

    private float width;

    public WidthRecord(RecordBase record) {
        super(record);
    }

    public final boolean isScaled() {
        return this.isFlagSet(13);
    }

    public final float getWidth() {
        return this.width;
    }

    public final void setWidth(float value) {
        this.width = value;
    }
}
