package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_EOF record (type 14).
 */
public class EofBlock extends ImageBlock {
    private int[] paletteEntries;
    private int sizeLast;

    public EofBlock() {
        setType(14);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public EofBlock(ImageBlock header) {
        super(header);
    }

    public int[] getPaletteEntries() {
        return paletteEntries;
    }

    public void setPaletteEntries(int[] value) {
        this.paletteEntries = value;
    }

    public int getSizeLast() {
        return sizeLast;
    }

    public void setSizeLast(int value) {
        this.sizeLast = value;
    }
}
