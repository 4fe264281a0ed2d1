package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_GLSRECORD record (type 102).
 */
public class GlsRecordBlock extends ImageBlock {
    private int count;
    private byte[] data;

    public GlsRecordBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public GlsRecordBlock(ImageBlock header) {
        super(header);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
