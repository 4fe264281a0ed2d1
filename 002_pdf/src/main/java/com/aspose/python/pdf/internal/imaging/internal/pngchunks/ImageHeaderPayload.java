/*
 * Holds the seven IHDR fields as get and set pairs that store each value as given, with no range
 * checks.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

/**
 * IHDR: width, height, bit depth, colour type, compression, filter and interlace methods.
 */
public class ImageHeaderPayload extends ChunkPayload {
    /**
     * Width and height are long because PNG stores them as unsigned 32-bit numbers, which can
     * exceed the range of int.
     */
    private long width;
    private long height;
    /**
     * Java bytes are signed, so a stored byte above 127 reads back negative unless it is masked
     * with 0xFF.
     */
    private byte bitDepth;
    private int colorType;
    private byte compression;
    private byte filter;
    private byte interlace;

    public long getWidth() {
        return width;
    }

    public void setWidth(long value) {
        width = value;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long value) {
        height = value;
    }

    public byte getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(byte value) {
        bitDepth = value;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    public byte getCompression() {
        return compression;
    }

    public void setCompression(byte value) {
        compression = value;
    }

    public byte getFilter() {
        return filter;
    }

    public void setFilter(byte value) {
        filter = value;
    }

    public byte getInterlace() {
        return interlace;
    }

    public void setInterlace(byte value) {
        interlace = value;
    }
}
