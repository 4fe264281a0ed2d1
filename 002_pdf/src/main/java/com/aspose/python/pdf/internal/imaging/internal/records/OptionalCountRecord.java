package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ set-page-transform record (0x4030): the page unit (low byte of the flags, the count)
 * and, for a unit other than 0, the page scale.
 */
public class OptionalCountRecord extends EmfPlusRecord {
    private float value;

    public OptionalCountRecord(EmfPlusRecord header) {
        super(header);
    }

    public int getCount() {
        return getFlags() & 0xFF;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
