package com.aspose.python.pdf.internal.wmf;

/**
 * The META_FILLREGION record (function 0x0228).
 */
public class FillRegionOperation extends Element2 {
    private int first;
    private int second;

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
