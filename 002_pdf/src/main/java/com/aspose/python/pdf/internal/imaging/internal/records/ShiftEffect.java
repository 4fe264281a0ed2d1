/*
 * Stores one float offset for an EMF+ record built from a header; it reads 0 until setOffset is
 * called.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ rotate-world-transform record (0x402F): the angle.
 */
public class ShiftEffect extends EmfPlusRecord {
    private float offset;

    public ShiftEffect(EmfPlusRecord header) {
        super(header);
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float value) {
        this.offset = value;
    }
}
