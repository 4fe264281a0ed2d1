package com.aspose.python.pdf.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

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

    /**
     * Writes the header as a DIB holds it, little endian; the subclasses write their own layouts.
     */
    public void writeTo(BinaryWriter writer) {
        writer.writeInt32(size);
        writer.writeInt16(planes);
        writer.writeInt16(bitCount);
    }
}
