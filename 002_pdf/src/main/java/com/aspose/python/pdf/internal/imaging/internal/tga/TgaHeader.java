package com.aspose.python.pdf.internal.imaging.internal.tga;

import java.util.Arrays;

/**
 * The 18-byte header of a TGA file (little-endian): ID length, colour map type (1 when the file
 * carries a colour map: isCompressed, as the image names it), image type (the colour type, a
 * TgaImageType), the colour map specification and the image specification.
 */
public class TgaHeader {
    private byte idLength;
    private boolean compressed;
    private byte colorType;
    private ImageHeader imageHeader = new ImageHeader();
    private ImageSpec imageSpec = new ImageSpec();

    public final byte getIdLength() {
        return idLength;
    }

    public final void setIdLength(byte value) {
        idLength = value;
    }

    /**
     * Whether the file carries a colour map (colour map type 1).
     */
    public final boolean isCompressed() {
        return compressed;
    }

    public final void setCompressed(boolean value) {
        compressed = value;
    }

    public final byte getColorType() {
        return colorType;
    }

    public final void setColorType(byte value) {
        colorType = value;
    }

    /**
     * The colour map specification.
     */
    public final ImageHeader getImageHeader() {
        return imageHeader;
    }

    public final ImageSpec getImageSpec() {
        return imageSpec;
    }

    public final byte[] toBytes() {
        byte[] b = new byte[18];
        b[0] = idLength;
        b[1] = (byte) (compressed ? 1 : 0);
        b[2] = colorType;
        // b[3..4]: first colour map entry index, 0
        putShort(b, 5, imageHeader.getPaletteCount());
        b[7] = imageHeader.getBitsPerPixel();
        putShort(b, 8, imageSpec.getRowBytes());
        putShort(b, 10, imageSpec.getFrameDelay());
        putShort(b, 12, imageSpec.getWidth());
        putShort(b, 14, imageSpec.getHeight());
        b[16] = imageSpec.getPixelDepth();
        b[17] = imageSpec.getDescriptor().toByte();
        return b;
    }

    public final TgaHeader copy() {
        TgaHeader h = new TgaHeader();
        h.idLength = idLength;
        h.compressed = compressed;
        h.colorType = colorType;
        h.imageHeader.setPaletteCount(imageHeader.getPaletteCount());
        h.imageHeader.setBitsPerPixel(imageHeader.getBitsPerPixel());
        h.imageSpec.setRowBytes(imageSpec.getRowBytes());
        h.imageSpec.setFrameDelay(imageSpec.getFrameDelay());
        h.imageSpec.setWidth(imageSpec.getWidth());
        h.imageSpec.setHeight(imageSpec.getHeight());
        h.imageSpec.setPixelDepth(imageSpec.getPixelDepth());
        h.imageSpec.getDescriptor().setByte(imageSpec.getDescriptor().toByte());
        return h;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TgaHeader && Arrays.equals(toBytes(), ((TgaHeader) obj).toBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(toBytes());
    }

    private static void putShort(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
    }
}
