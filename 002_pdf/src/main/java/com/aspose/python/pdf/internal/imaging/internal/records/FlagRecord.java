package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ end-container record (0x4029): the stack index.
 */
public class FlagRecord extends EmfPlusRecord {
    private int value;

    public FlagRecord(EmfPlusRecord header) {
        super(header);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
