package com.aspose.python.pdf.internal.wmf;

/**
 * The META_PAINTREGION record (function 0x012B).
 */
public class PaintRegionOperation extends Element2 {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
