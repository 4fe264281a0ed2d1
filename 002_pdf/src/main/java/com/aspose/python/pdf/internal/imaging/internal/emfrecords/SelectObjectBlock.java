package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SELECTOBJECT record (type 37).
 */
public class SelectObjectBlock extends ImageBlock {
    private int index;

    public SelectObjectBlock() {
        setType(37);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SelectObjectBlock(ImageBlock header) {
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }
}
