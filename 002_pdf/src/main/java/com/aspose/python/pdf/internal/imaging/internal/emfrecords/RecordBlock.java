package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * An EMR_COMMENT record with a public comment (identifier "GDIC"): the kind of public comment.
 */
public class RecordBlock extends CommentHeaderBlock {
    private long publicIdentifier;

    public RecordBlock() {
    }

    public RecordBlock(ImageBlock header) {
        super(header);
    }

    public long getPublicIdentifier() {
        return publicIdentifier;
    }

    public void setPublicIdentifier(long value) {
        this.publicIdentifier = value;
    }
}
