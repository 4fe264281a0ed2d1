package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.drawing3.SwappedPair;

/**
 * The EMF+ header record (0x4001): the version pair, then the EMF+ flags and the logical dpi on
 * both axes.
 */
public class HeaderValueRecord extends EmfPlusRecord {
    private SwappedPair objectId;
    private int first;
    private int second;
    private int third;

    public HeaderValueRecord(EmfPlusRecord header) {
        super(header);
    }

    public SwappedPair getObjectId() {
        return objectId;
    }

    public void setObjectId(SwappedPair value) {
        this.objectId = value;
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

    public int getThird() {
        return third;
    }

    public void setThird(int value) {
        this.third = value;
    }
}
