package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SCALEVIEWPORTEXT record (function 0x0412).
 */
public class ScaleViewportExtOperation extends Element2 {
    private short first;
    private short fourth;
    private short second;
    private short third;

    public short getFirst() {
        return first;
    }

    public void setFirst(short value) {
        this.first = value;
    }

    public short getFourth() {
        return fourth;
    }

    public void setFourth(short value) {
        this.fourth = value;
    }

    public short getSecond() {
        return second;
    }

    public void setSecond(short value) {
        this.second = value;
    }

    public short getThird() {
        return third;
    }

    public void setThird(short value) {
        this.third = value;
    }
}
