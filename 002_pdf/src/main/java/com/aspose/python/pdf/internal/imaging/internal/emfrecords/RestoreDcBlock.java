package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_RESTOREDC record (type 34).
 */
public class RestoreDcBlock extends ImageBlock {
    private int savedDc;

    public RestoreDcBlock() {
        setType(34);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public RestoreDcBlock(ImageBlock header) {
        super(header);
    }

    public int getSavedDc() {
        return savedDc;
    }

    public void setSavedDc(int value) {
        this.savedDc = value;
    }
}
