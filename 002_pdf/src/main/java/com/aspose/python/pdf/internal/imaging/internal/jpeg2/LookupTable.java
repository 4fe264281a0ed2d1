package com.aspose.python.pdf.internal.imaging.internal.jpeg2;

/**
 * A sample range-limit table: the inverse DCT output, offset by the table's offset and the centre
 * sample, indexes it to get the sample clamped to the valid range.
 */
public class LookupTable {
    private int offset;
    private byte[] byteTable;
    private short[] shortTable;

    /**
     * The index of sample value 0.
     */
    public int getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        offset = value;
    }

    /**
     * The table for 8-bit samples, or null.
     */
    public byte[] getByteTable() {
        return byteTable;
    }

    public void setByteTable(byte[] value) {
        byteTable = value;
    }

    /**
     * The table for 12-bit samples, or null.
     */
    public short[] getShortTable() {
        return shortTable;
    }

    public void setShortTable(short[] value) {
        shortTable = value;
    }
}
