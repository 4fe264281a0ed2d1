package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_DELETEOBJECT record (type 40).
 */
public class DeleteObjectBlock extends ImageBlock {
    private int index;

    public DeleteObjectBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public DeleteObjectBlock(ImageBlock header) {
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }
}
