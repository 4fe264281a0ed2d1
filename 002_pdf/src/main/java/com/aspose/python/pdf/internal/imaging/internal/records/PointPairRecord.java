/*
 * Holds the x and y floats of one decoded EMF+ record. Each starts at 0.0f, so a record whose
 * setters never run carries a zero offset.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ translate-world-transform record (0x402D): dx and dy.
 */
public class PointPairRecord extends EmfPlusRecord {
    private float x;
    private float y;

    public PointPairRecord(EmfPlusRecord header) {
        super(header);
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        this.x = value;
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        this.y = value;
    }
}
