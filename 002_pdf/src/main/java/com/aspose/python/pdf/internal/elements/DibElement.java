/*
 * Holds an embedded bitmap's id, pixel size and raw bytes as plain mutable fields, with no checks.
 */
package com.aspose.python.pdf.internal.elements;

/**
 * A CDR embedded device-independent bitmap: its id, size and the raw DIB data.
 */
public class DibElement extends Element2 {
    private int id;
    private int width;
    private int height;
    /**
     * The array is kept by reference, so a caller that changes it changes this element's data. It
     * is null until set.
     */
    private byte[] data;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        id = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }
}
