package com.aspose.python.pdf.internal.imaging.internal.state;

/**
 * Mutable set of image properties: a data offset, a count with an int array, and five flags. New
 * instances start with an offset and count of zero, null values and every flag false. The setters
 * store their arguments as given and check nothing, so count and values.length are not kept in
 * step.
 */
public class ImageState {
    private long dataOffset;
    private int count;
    private int[] values;
    private boolean interlaced;
    private boolean tiled;
    private boolean compressed;
    private boolean premultiplied;
    private boolean readOnly;

    public long getDataOffset() {
        return dataOffset;
    }
    public void setDataOffset(long value) {
        dataOffset = value;
    }

    public int getCount() {
        return count;
    }
    public void setCount(int value) {
        count = value;
    }

    public int[] getValues() {
        return values;
    }
    public void setValues(int[] value) {
        values = value;
    }

    public boolean isInterlaced() {
        return interlaced;
    }
    public void setInterlaced(boolean value) {
        interlaced = value;
    }

    public boolean isTiled() {
        return tiled;
    }
    public void setTiled(boolean value) {
        tiled = value;
    }

    public boolean isCompressed() {
        return compressed;
    }
    public void setCompressed(boolean value) {
        compressed = value;
    }

    public boolean isPremultiplied() {
        return premultiplied;
    }
    public void setPremultiplied(boolean value) {
        premultiplied = value;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
    public void setReadOnly(boolean value) {
        readOnly = value;
    }
}
