package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETMETARGN record (type 28): it carries no data beyond its type and size.
 */
public class SetMetaRgnBlock extends ImageBlock {
    public SetMetaRgnBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetMetaRgnBlock(ImageBlock header) {
        super(header);
    }
}
