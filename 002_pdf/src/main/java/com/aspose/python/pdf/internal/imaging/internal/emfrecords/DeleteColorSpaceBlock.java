package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_DELETECOLORSPACE record (type 101).
 */
public class DeleteColorSpaceBlock extends ImageBlock {
    private int index;

    public DeleteColorSpaceBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public DeleteColorSpaceBlock(ImageBlock header) {
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }
}
