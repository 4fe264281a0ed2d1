package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETPOLYFILLMODE record (type 19).
 */
public class SetPolyFillModeBlock extends ImageBlock {
    private int mode;

    public SetPolyFillModeBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetPolyFillModeBlock(ImageBlock header) {
        super(header);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }
}
