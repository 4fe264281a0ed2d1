package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETBKMODE record (type 18).
 */
public class SetBkModeBlock extends ImageBlock {
    private int mode;

    public SetBkModeBlock() {
        setType(18);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetBkModeBlock(ImageBlock header) {
        super(header);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }
}
