package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SELECTPALETTE record (type 48).
 */
public class SelectPaletteBlock extends ImageBlock {
    private int index;

    public SelectPaletteBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SelectPaletteBlock(ImageBlock header) {
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }
}
