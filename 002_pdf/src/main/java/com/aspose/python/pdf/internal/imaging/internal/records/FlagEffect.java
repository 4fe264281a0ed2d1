package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ restore record (0x4026): the stack index.
 */
public class FlagEffect extends EmfPlusRecord {
    private int value;

    public FlagEffect(EmfPlusRecord header) {
        super(header);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
