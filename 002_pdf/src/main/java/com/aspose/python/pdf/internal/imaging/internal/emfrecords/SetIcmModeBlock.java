package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETICMMODE record (type 98).
 */
public class SetIcmModeBlock extends ImageBlock {
    private int mode;

    public SetIcmModeBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetIcmModeBlock(ImageBlock header) {
        super(header);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }
}
