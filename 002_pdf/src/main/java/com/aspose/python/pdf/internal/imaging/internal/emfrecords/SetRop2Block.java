package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETROP2 record (type 20).
 */
public class SetRop2Block extends ImageBlock {
    private int mode;

    public SetRop2Block() {
        setType(20);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetRop2Block(ImageBlock header) {
        super(header);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }
}
