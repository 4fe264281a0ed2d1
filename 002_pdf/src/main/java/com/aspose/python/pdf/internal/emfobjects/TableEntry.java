package com.aspose.python.pdf.internal.emfobjects;

/**
 * One format of a multi-format comment (EMRFORMAT): its signature, version, the size of its data and where the data starts, from the start of the record.
 */
public class TableEntry {
    private int signature;
    private int version;
    private int length;
    private int offset;

    public TableEntry() {
    }

    public int getSignature() {
        return signature;
    }

    public void setSignature(int value) {
        this.signature = value;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        this.version = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        this.length = value;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        this.offset = value;
    }
}
