package com.aspose.python.pdf.internal.wmf;

/**
 * The META_ANIMATEPALETTE record (function 0x0436): the first entry and the entries, as bytes.
 */
public class Marker extends Element2 {
    private int value;
    private byte[] data;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
