package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The public comment EMR_COMMENT_ENDGROUP: it carries no data.
 */
public class GenericBlock extends RecordBlock {
    public GenericBlock() {
    }

    public GenericBlock(ImageBlock header) {
        super(header);
    }
}
