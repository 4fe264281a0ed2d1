package com.aspose.python.pdf.internal.imaging.internal.tga;

/**
 * The image descriptor byte of a TGA header: bits 0-3 the attribute (alpha) bits per pixel,
 * bits 4-5 the image origin (0 bottom left, 1 bottom right, 2 top left, 3 top right).
 */
public class ImageDescriptor {
    private byte value;

    public final byte getAlphaBits() {
        return (byte) (value & 0x0F);
    }

    public final byte getAlphaMode() {
        return (byte) ((value >> 4) & 0x03);
    }

    public final void setAlphaMode(byte mode) {
        value = (byte) ((value & 0xCF) | ((mode & 0x03) << 4));
    }

    final byte toByte() {
        return value;
    }

    final void setByte(byte b) {
        value = b;
    }
}
