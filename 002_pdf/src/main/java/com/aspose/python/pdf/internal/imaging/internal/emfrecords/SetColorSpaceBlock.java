package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETCOLORSPACE record (type 100).
 */
public class SetColorSpaceBlock extends ImageBlock {
    private int index;

    public SetColorSpaceBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetColorSpaceBlock(ImageBlock header) {
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }
}
