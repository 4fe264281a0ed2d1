package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ clear record (0x4009): the ARGB color.
 */
public class ArrayLengthRecord extends EmfPlusRecord {
    private int length;

    public ArrayLengthRecord(EmfPlusRecord header) {
        super(header);
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        this.length = value;
    }
}
