package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ fill-region record (0x4013): the brush value.
 */
public class ClipEffect extends EmfPlusRecord {
    private int mode;

    public ClipEffect(EmfPlusRecord header) {
        super(header);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }
}
