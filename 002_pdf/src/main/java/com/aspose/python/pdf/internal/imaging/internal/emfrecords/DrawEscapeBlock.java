/*
 * Holds the fields of one EMR_DRAWESCAPE record after parsing: an escape function number, a
 * declared byte count and the raw payload bytes. They are plain properties, and nothing checks one
 * against another.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_DRAWESCAPE record (type 105).
 */
public class DrawEscapeBlock extends ImageBlock {
    private int escapeFunction;
    /**
     * Declared payload length as read from the record; nothing here ties it to data.length.
     */
    private int dataSize;
    private byte[] data;

    /**
     * Type and size stay 0 here; the header constructor copies them from a parsed header.
     */
    public DrawEscapeBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public DrawEscapeBlock(ImageBlock header) {
        super(header);
    }

    public int getEscapeFunction() {
        return escapeFunction;
    }

    public void setEscapeFunction(int value) {
        this.escapeFunction = value;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int value) {
        this.dataSize = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
