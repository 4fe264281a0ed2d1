/*
 * Holds one decoded EMF+ record with two rectangles and an int, all filled in through setters. The
 * rectangles stay null and the int stays 0 until a setter runs, and the flags come from the header
 * given to the constructor.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The EMF+ begin-container record (0x4027): destination and source rectangles and the stack index.
 */
public class RectangleRecord extends EmfPlusRecord {
    private RectangleF firstRectangle;
    private RectangleF secondRectangle;
    private int value;

    public RectangleRecord(EmfPlusRecord header) {
        super(header);
    }

    public RectangleF getFirstRectangle() {
        return firstRectangle;
    }

    public void setFirstRectangle(RectangleF value) {
        this.firstRectangle = value;
    }

    public RectangleF getSecondRectangle() {
        return secondRectangle;
    }

    public void setSecondRectangle(RectangleF value) {
        this.secondRectangle = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
