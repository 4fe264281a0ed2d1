/*
 * Keeps a bitmap's header values and its raw scan-line bytes as plain fields behind same-named
 * overloaded accessors. Each field is independent, and nothing derives one from another or checks
 * them against each other.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * A device-dependent bitmap of a WMF record (Bitmap16): type, width, height, bytes per scan
 * line, planes, bits per pixel and the scan lines.
 */
public class Bitmap16 extends Element2 {
    private short type;
    private short width;
    private short height;
    private short widthBytes;
    /**
     * planes and bitsPerPixel are signed bytes, so a value above 127 reads back negative unless it
     * is masked with 0xFF.
     */
    private byte planes;
    private byte bitsPerPixel;
    /**
     * data stays null until set, and the setter keeps the caller's array rather than a copy.
     */
    private byte[] data;

    public short type() {
        return type;
    }

    public void type(short value) {
        this.type = value;
    }

    public short width() {
        return width;
    }

    public void width(short value) {
        this.width = value;
    }

    public short height() {
        return height;
    }

    public void height(short value) {
        this.height = value;
    }

    public short widthBytes() {
        return widthBytes;
    }

    public void widthBytes(short value) {
        this.widthBytes = value;
    }

    public byte planes() {
        return planes;
    }

    public void planes(byte value) {
        this.planes = value;
    }

    public byte bitsPerPixel() {
        return bitsPerPixel;
    }

    public void bitsPerPixel(byte value) {
        this.bitsPerPixel = value;
    }

    public byte[] data() {
        return data;
    }

    public void data(byte[] value) {
        this.data = value;
    }
}
