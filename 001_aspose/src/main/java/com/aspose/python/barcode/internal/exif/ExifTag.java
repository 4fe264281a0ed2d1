/*
 * Holds one tag's id, count, type and byte data as plain fields with getters and setters. New tags
 * can be constructed only by code in this package, because the constructor is not public.
 */
package com.aspose.python.barcode.internal.exif;

/**
 * Stores metadata about a single EXIF tag.
 */
public final class ExifTag {
    private int id;
    private int count;
    private short type;
    private byte[] data;

    /**
     * Do not allow creation of this class from outside.
     */
    ExifTag() {
    }

    public int getId() {
        return id;
    }

    public void setId(int value) {
        id = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public short getType() {
        return type;
    }

    public void setType(short value) {
        type = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    /**
     * Returns a new tag with the same id, count and type. The data array is the same object rather
     * than a copy, so writing into one tag's bytes changes the other's.
     */
    public ExifTag copy() {
        ExifTag tag = new ExifTag();
        tag.id = this.id;
        tag.count = this.count;
        tag.type = this.type;
        tag.data = this.data;
        return tag;
    }
}
