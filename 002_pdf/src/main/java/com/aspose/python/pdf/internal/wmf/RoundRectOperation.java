package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The META_ROUNDRECT record (function 0x061C).
 */
public class RoundRectOperation extends Element2 {
    private short first;
    private Rectangle2 rectangle;
    private short second;

    public short getFirst() {
        return first;
    }

    public void setFirst(short value) {
        this.first = value;
    }

    public Rectangle2 getRectangle() {
        return rectangle;
    }

    public void setRectangle(Rectangle2 value) {
        this.rectangle = value;
    }

    public short getSecond() {
        return second;
    }

    public void setSecond(short value) {
        this.second = value;
    }
}
