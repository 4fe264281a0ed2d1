/*
 * Holds x and y float offsets with plain setters, and reports bit 13 of the flag word as the
 * relative setting, which has no setter here.
 */
package com.aspose.python.barcode.internal.params;

public class OffsetRecord extends ElementBase {

    private float offsetX;


    private float offsetY;

    public OffsetRecord(RecordBase record) {
        super(record);
    }

    public final boolean isRelative() {
        return this.isFlagSet(13);
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final void setOffsetX(float value) {
        this.offsetX = value;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final void setOffsetY(float value) {
        this.offsetY = value;
    }

}
