package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETMITERLIMIT record (type 58).
 */
public class SetMiterLimitBlock extends ImageBlock {
    private int limit;

    public SetMiterLimitBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetMiterLimitBlock(ImageBlock header) {
        super(header);
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int value) {
        this.limit = value;
    }
}
