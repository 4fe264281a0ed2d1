package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ fill-path record (0x4014): the brush value.
 */
public class ScaleEffect extends EmfPlusRecord {
    private int mode;

    public ScaleEffect(EmfPlusRecord header) {
        super(header);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }
}
