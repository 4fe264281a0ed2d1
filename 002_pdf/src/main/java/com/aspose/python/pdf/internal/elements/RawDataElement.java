/*
 * Pairs an int id with a byte array, kept as given without copying; neither is checked or
 * interpreted here.
 */
package com.aspose.python.pdf.internal.elements;

/**
 * A CDR raw data record, by id.
 */
public class RawDataElement extends Element2 {
    private int id;
    private byte[] data;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        id = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }
}
