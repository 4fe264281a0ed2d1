/*
 * Holds the two float factors of one decoded EMF+ record in read order. Both default to 0.0f until
 * a setter runs, and the flags come from the header passed to the constructor.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ scale-world-transform record (0x402E): sx and sy.
 */
public class PairedValueRecord extends EmfPlusRecord {
    private float first;
    private float second;

    public PairedValueRecord(EmfPlusRecord header) {
        super(header);
    }

    public float getFirst() {
        return first;
    }

    public void setFirst(float value) {
        this.first = value;
    }

    public float getSecond() {
        return second;
    }

    public void setSecond(float value) {
        this.second = value;
    }
}
