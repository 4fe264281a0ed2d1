package com.aspose.python.pdf.internal.wmf;

/**
 * The META_PAINTREGION record (function 0x012B): one region index (u16), laid out as
 * META_INVERTREGION's, so it is read as that record's value (getValue).
 */
public class PaintRegionOperation extends InvertRegionOperation {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
