package com.aspose.python.pdf.internal.imaging.internal.tiff8;

import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;

/**
 * One entry of a TIFF image file directory: a tag id, a field type (1 byte, 2 ASCII, 3 short,
 * 4 long, 5 rational, 7 undefined, ...) and the value. A value of more than four bytes is stored
 * outside the entry, at an offset that writeValue records; writeTo writes those external bytes.
 */
public abstract class DirectoryEntry {
    private final int tag;

    protected DirectoryEntry(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public int getTagId() {
        return tag;
    }

    /**
     * The TIFF field type code.
     */
    public abstract int getType();

    /**
     * The size of the value in bytes.
     */
    public abstract long getDataSize();

    /**
     * The bytes stored outside the entry: the data size when it exceeds four bytes, else 0.
     */
    public long getExternalSize() {
        long size = getDataSize();
        return size > 4 ? size : 0;
    }

    public abstract Object getValue();

    public abstract void setValue(Object value);

    /**
     * True when the entry holds a value.
     */
    public boolean isValid() {
        return getValue() != null;
    }

    /**
     * Writes the external part of the value; returns the number of bytes written.
     */
    public abstract long writeTo(ExifStream stream);

    /**
     * Reads count values, inline or from the offset the stream stands at.
     */
    protected abstract void readValue(ExifStream stream, long count);

    /**
     * Writes the four-byte value field: the value itself when it fits, else the offset.
     */
    protected abstract void writeValue(ExifStream stream, long offset);

    /**
     * A new empty entry of the same type and tag; assignTo fills it.
     */
    protected abstract DirectoryEntry copy();

    /**
     * Copies this entry's value into target (subclasses copy their data, then call this).
     */
    protected void assignTo(DirectoryEntry target) {
    }

    /**
     * An independent copy of the entry and its value.
     */
    public DirectoryEntry deepClone() {
        DirectoryEntry clone = copy();
        assignTo(clone);
        return clone;
    }
}
