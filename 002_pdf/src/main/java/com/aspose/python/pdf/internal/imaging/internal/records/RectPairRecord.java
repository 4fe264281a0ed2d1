/*
 * Holds one decoded EMF+ record with two ints and two rectangles, all filled in through setters.
 * isFloat reads bit 14 of the inherited flags to tell whether the rectangles were stored as floats
 * or as packed values.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The EMF+ draw-image record (0x401A): image attributes id, source unit, source rectangle and
 * destination rectangle, 16-bit when the compressed bit is set.
 */
public class RectPairRecord extends EmfPlusRecord {
    private int firstValue;
    private int secondValue;
    /**
     * Both rectangles stay null until their setters run.
     */
    private RectangleF firstRect;
    private RectangleF secondRect;

    public RectPairRecord(EmfPlusRecord header) {
        super(header);
    }

    /**
     * True only when bit 14 is clear. Flags 0x0000 give true, while 0x4000 or 0xC000 give false.
     */
    public boolean isFloat() {
        return (getFlags() & 0x4000) == 0;
    }

    public int getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(int value) {
        this.firstValue = value;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(int value) {
        this.secondValue = value;
    }

    public RectangleF getFirstRect() {
        return firstRect;
    }

    public void setFirstRect(RectangleF value) {
        this.firstRect = value;
    }

    public RectangleF getSecondRect() {
        return secondRect;
    }

    public void setSecondRect(RectangleF value) {
        this.secondRect = value;
    }
}
