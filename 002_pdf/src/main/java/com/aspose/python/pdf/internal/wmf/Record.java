package com.aspose.python.pdf.internal.wmf;

/**
 * The header every WMF record starts with: its size in 16-bit words, header included, and its
 * function (the META_* record type; 0 ends the metafile).
 */
public class Record {
    private long size;
    private short function;

    public long getSize() {
        return size;
    }

    public void setSize(long value) {
        this.size = value;
    }

    public short getFunction() {
        return function;
    }

    public void setFunction(short value) {
        this.function = value;
    }
}
