package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * An EMR_COMMENT record with private data: the data as it stands, the identifier included.
 */
public class DataBlock extends CommentHeaderBlock {
    private byte[] data;

    public DataBlock() {
    }

    public DataBlock(ImageBlock header) {
        super(header);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
