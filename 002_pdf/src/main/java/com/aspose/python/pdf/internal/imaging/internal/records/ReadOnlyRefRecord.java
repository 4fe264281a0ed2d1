package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ comment record (0x4003): its private data, kept as read.
 */
public class ReadOnlyRefRecord extends EmfPlusRecord {
    private byte[] data;

    public ReadOnlyRefRecord(EmfPlusRecord header) {
        super(header);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
