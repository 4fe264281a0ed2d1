/*
 * Holds the two ints of one decoded EMF+ record in read order. Both default to 0 until a setter
 * runs, and the flags come from the header passed to the constructor.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ set-rendering-origin record (0x401D): x and y.
 */
public class PairedPointRecord extends EmfPlusRecord {
    private int first;
    private int second;

    public PairedPointRecord(EmfPlusRecord header) {
        super(header);
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int value) {
        this.first = value;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int value) {
        this.second = value;
    }
}
