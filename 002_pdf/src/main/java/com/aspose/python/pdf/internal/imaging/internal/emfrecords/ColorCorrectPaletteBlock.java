/*
 * Holds three integer fields of a palette record, with a no-argument constructor for building a
 * record and a header-copy constructor used when decoding.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_COLORCORRECTPALETTE record (type 111).
 */
public class ColorCorrectPaletteBlock extends ImageBlock {
    /**
     * The fields start at zero and are stored exactly as set, with no range checks.
     */
    private int index;
    private int firstEntry;
    private int entryCount;

    public ColorCorrectPaletteBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public ColorCorrectPaletteBlock(ImageBlock header) {
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public int getFirstEntry() {
        return firstEntry;
    }

    public void setFirstEntry(int value) {
        this.firstEntry = value;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int value) {
        this.entryCount = value;
    }
}
