package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * An EMR_COMMENT record with the identifier 0, which is skipped; the first value of its data is
 * kept.
 */
public class SkipBlock extends CommentHeaderBlock {
    private int headerSize;

    public SkipBlock() {
    }

    public SkipBlock(ImageBlock header) {
        super(header);
    }

    public int getHeaderSize() {
        return headerSize;
    }

    public void setHeaderSize(int value) {
        this.headerSize = value;
    }
}
