/*
 * Holds x and y float coordinates as plain fields, built from an existing record.
 */
package com.aspose.python.barcode.internal.params;

public class PointRecord extends BitFieldBase {

    private float x;


    private float y;

    public PointRecord(RecordBase record) {
        super(record);
    }

    public final float getX() {
        return this.x;
    }

    public final void setX(float value) {
        this.x = value;
    }

    public final float getY() {
        return this.y;
    }

    public final void setY(float value) {
        this.y = value;
    }
}
