/*
 * Holds the width and height of the older, smaller DIB header beside the size, planes and bit
 * count it inherits, and writes all five in layout order.
 */
package com.aspose.python.pdf.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

/**
 * The BITMAPCOREHEADER of a device-independent bitmap (16-bit width and height).
 */
public class BitmapCoreHeader extends DibHeader {
    /**
     * Kept as 16-bit values, as the core layout stores them, so each is written as two bytes.
     */
    private short width;
    private short height;

    public BitmapCoreHeader() {
    }

    public short getWidth() {
        return width;
    }

    public void setWidth(short value) {
        this.width = value;
    }

    public short getHeight() {
        return height;
    }

    public void setHeight(short value) {
        this.height = value;
    }

    /**
     * Writes the 12-byte BITMAPCOREHEADER.
     */
    @Override
    public void writeTo(BinaryWriter writer) {
        // The field order gives 4 + 2 + 2 + 2 + 2 = 12 bytes; the size is written as getSize holds
        // it and is not computed here.
        writer.writeInt32(getSize());
        writer.writeInt16(width);
        writer.writeInt16(height);
        writer.writeInt16(getPlanes());
        writer.writeInt16(getBitCount());
    }
}
