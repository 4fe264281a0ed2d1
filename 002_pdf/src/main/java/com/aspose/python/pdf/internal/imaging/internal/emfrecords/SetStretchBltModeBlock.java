package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETSTRETCHBLTMODE record (type 21).
 */
public class SetStretchBltModeBlock extends ImageBlock {
    private int mode;

    public SetStretchBltModeBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetStretchBltModeBlock(ImageBlock header) {
        super(header);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }
}
