package com.aspose.python.pdf.internal.wmf;

/**
 * The META_CREATEPATTERNBRUSH record (function 0x01F9): a device-dependent bitmap, the
 * header bytes and the pixels.
 */
public class CreatePatternBrushOperation extends ReadOnlyElement {
    private Bitmap16 bitmap = new Bitmap16();
    private byte[] header;
    private byte[] pixels;

    public Bitmap16 getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap16 value) {
        this.bitmap = value;
    }

    public byte[] getHeader() {
        return header;
    }

    public void setHeader(byte[] value) {
        this.header = value;
    }

    public byte[] getPixels() {
        return pixels;
    }

    public void setPixels(byte[] value) {
        this.pixels = value;
    }
}
