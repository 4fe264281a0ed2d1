package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ draw-path record (0x4015): the pen id.
 */
public class IntegerRecord extends EmfPlusRecord {
    private int value;

    public IntegerRecord(EmfPlusRecord header) {
        super(header);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
