package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ save record (0x4025): the stack index.
 */
public class LengthPrefixedRecord extends EmfPlusRecord {
    private int value;

    public LengthPrefixedRecord(EmfPlusRecord header) {
        super(header);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
