package com.aspose.python.pdf.internal.imaging.internal.tga;

/**
 * The colour map specification of a TGA header (bytes 3-7): the first entry index (always 0
 * here), the number of palette entries and the bits per entry.
 */
public class ImageHeader {
    private int paletteCount;
    private byte bitsPerPixel;

    public final int getPaletteCount() {
        return paletteCount;
    }

    public final void setPaletteCount(int value) {
        paletteCount = value;
    }

    public final byte getBitsPerPixel() {
        return bitsPerPixel;
    }

    public final void setBitsPerPixel(byte value) {
        bitsPerPixel = value;
    }
}
