/*
 * Holds the values of a palette-entries record: an index, a start, a count and the entries. Each
 * one is set through its setter and read back unchanged by its getter.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETPALETTEENTRIES record (type 50).
 */
public class SetPaletteEntriesBlock extends ImageBlock {
    private int index;
    private int start;
    private int count;
    /**
     * The array is stored and returned as the same reference, so any change a caller makes to it
     * later shows through getEntries.
     */
    private int[] entries;

    public SetPaletteEntriesBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetPaletteEntriesBlock(ImageBlock header) {
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int value) {
        this.start = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public int[] getEntries() {
        return entries;
    }

    public void setEntries(int[] value) {
        this.entries = value;
    }
}
