package com.aspose.python.pdf.internal.elements;

/**
 * One image of a CMX/CDRX file's image list: the 12-byte list entry (type, subtype, size, stored
 * size), whether it is the last frame, and what its bitmap header gives (size, compression,
 * palette, pixel data).
 */
public class ImageEntry {
    private boolean flag;
    private int type;
    private int subtype;
    private long size;
    private long storedSize;
    private long width;
    private long height;
    private long headerSize;
    private long compression;
    private long imageSize;
    private int[] palette;
    private byte[] imageData;

    public void setFlag(boolean value) {
        flag = value;
    }

    public void setType(int value) {
        type = value;
    }

    public void setSubtype(int value) {
        subtype = value;
    }

    public void setSize(long value) {
        size = value;
    }

    public void setStoredSize(long value) {
        storedSize = value;
    }

    public void setWidth(long value) {
        width = value;
    }

    public void setHeight(long value) {
        height = value;
    }

    public void setHeaderSize(long value) {
        headerSize = value;
    }

    public long getCompression() {
        return compression;
    }

    public void setCompression(long value) {
        compression = value;
    }

    public void setImageSize(long value) {
        imageSize = value;
    }

    public void setPalette(int[] value) {
        palette = value;
    }

    public void setImageData(byte[] value) {
        imageData = value;
    }
}
