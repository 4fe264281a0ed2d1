package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SAVEDC record (type 33): it carries no data beyond its type and size.
 */
public class SaveDcBlock extends ImageBlock {
    public SaveDcBlock() {
        setType(33);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SaveDcBlock(ImageBlock header) {
        super(header);
    }
}
