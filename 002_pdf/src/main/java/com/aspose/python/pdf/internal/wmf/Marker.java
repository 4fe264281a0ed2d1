package com.aspose.python.pdf.internal.wmf;

/**
 * The META_ANIMATEPALETTE record (function 0x0436): a Palette object (Start, NumberOfEntries,
 * the entries), laid out as META_SETPALENTRIES', so it is read as that record's start and palette.
 */
public class Marker extends ByteArrayObject {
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
