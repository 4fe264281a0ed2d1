package com.aspose.python.pdf.internal.escaperecords;

/**
 * The parameters of a META_ESCAPE record after its escape function: the byte count and the
 * bytes.
 */
public class EscapeRecord {
    private int byteCount;
    private byte[] data;

    public int getByteCount() {
        return byteCount;
    }

    public void setByteCount(int value) {
        this.byteCount = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
