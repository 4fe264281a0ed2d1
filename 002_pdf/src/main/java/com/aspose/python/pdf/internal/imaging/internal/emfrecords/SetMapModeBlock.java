package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETMAPMODE record (type 17).
 */
public class SetMapModeBlock extends ImageBlock {
    private int mode;

    public SetMapModeBlock() {
        setType(17);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetMapModeBlock(ImageBlock header) {
        super(header);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }
}
