package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SELECTCLIPPATH record (type 67).
 */
public class SelectClipPathBlock extends ImageBlock {
    private int mode;

    public SelectClipPathBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SelectClipPathBlock(ImageBlock header) {
        super(header);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }
}
