package com.aspose.python.pdf.internal.records;

/**
 * The BITMAPCOREHEADER of a device-independent bitmap (16-bit width and height).
 */
public class BitmapCoreHeader extends DibHeader {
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
}
