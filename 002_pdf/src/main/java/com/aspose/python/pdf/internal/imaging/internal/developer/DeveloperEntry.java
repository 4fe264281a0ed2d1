package com.aspose.python.pdf.internal.imaging.internal.developer;

/**
 * One entry of a TGA developer area: its tag, its data, and where the data stands in the file
 * (set while the file is laid out; the directory entry stores it as 4 bytes).
 */
public class DeveloperEntry {
    private final short tag;
    private final byte[] data;
    private int dataOffset;

    public DeveloperEntry(short tag, byte[] data) {
        this.tag = tag;
        this.data = data;
    }

    public final short getTag() {
        return tag;
    }

    public final byte[] getData() {
        return data;
    }

    /**
     * The length of the entry's data; 0 when it has none.
     */
    public final long getDataSize() {
        return data == null ? 0 : data.length;
    }

    public final int getDataOffset() {
        return dataOffset;
    }

    public final void setDataOffset(long value) {
        dataOffset = (int) value;
    }
}
