/*
 * Holds one integer read after the EMF+ header; the constructor copies the type, flags and sizes
 * from the header already read.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ begin-container-no-params record (0x4028): the stack index.
 */
public class ByteCountRecord extends EmfPlusRecord {
    private int byteCount;

    public ByteCountRecord(EmfPlusRecord header) {
        super(header);
    }

    public int getByteCount() {
        return byteCount;
    }

    public void setByteCount(int value) {
        this.byteCount = value;
    }
}
