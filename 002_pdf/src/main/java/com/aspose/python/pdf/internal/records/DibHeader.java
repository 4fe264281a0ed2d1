package com.aspose.python.pdf.internal.records;

/**
 * The header of a device-independent bitmap: its own size in bytes (which tells its kind), the number of planes and the bits per pixel.
 */
public class DibHeader {
    private int size;
    private short planes;
    private short bitCount;

    public DibHeader() {
    }

    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        this.size = value;
    }

    public short getPlanes() {
        return planes;
    }

    public void setPlanes(short value) {
        this.planes = value;
    }

    public short getBitCount() {
        return bitCount;
    }

    public void setBitCount(short value) {
        this.bitCount = value;
    }
}
