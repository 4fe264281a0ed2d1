package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ object record (0x4008): the object id (low byte of the flags) and type (bits 8-14), a
 * continued object (bit 15) with its total size, and the object read.
 */
public class ObjectRecord extends EmfPlusRecord {
    private int totalSize;
    private Object object;

    public ObjectRecord(EmfPlusRecord header) {
        super(header);
    }

    public int getObjectId() {
        return getFlags() & 0xFF;
    }

    public int getObjectType() {
        return (getFlags() >> 8) & 0x7F;
    }

    public boolean isContinued() {
        return (getFlags() & 0x8000) != 0;
    }

    /**
     * Sets or clears the continued bit (15) of the flags.
     */
    public void setContinued(boolean value) {
        setFlags((short) (value ? getFlags() | 0x8000 : getFlags() & 0x7FFF));
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int value) {
        this.totalSize = value;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object value) {
        this.object = value;
    }
}
