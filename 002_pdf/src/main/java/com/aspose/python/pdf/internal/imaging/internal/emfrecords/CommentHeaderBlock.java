package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_COMMENT record (type 70): the size of its data and the identifier the data starts with
 * (EMF+ records, a public comment, a spool comment or private data).
 */
public class CommentHeaderBlock extends ImageBlock {
    private int dataSize;
    private int identifier;

    public CommentHeaderBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public CommentHeaderBlock(ImageBlock header) {
        super(header);
    }

    /**
     * The size of the data that follows the size field, the identifier included.
     */
    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int value) {
        this.dataSize = value;
    }

    public int getIdentifier() {
        return identifier;
    }

    public void setIdentifier(int value) {
        this.identifier = value;
    }
}
