/*
 * Holds the four shorts of a viewport-extent scaling record, where each axis scales by its
 * numerator over its denominator. For example, xNumerator 3 and xDenominator 2 turn an x extent of
 * 100 into 150; a denominator of 0 is stored as given, since nothing here checks it.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SCALEVIEWPORTEXT record (function 0x0412).
 */
public class ScaleViewportExtOperation extends Element2 {
    private short yDenominator;
    private short xNumerator;
    private short yNumerator;
    private short xDenominator;

    public short getYDenominator() {
        return yDenominator;
    }

    public void setYDenominator(short value) {
        this.yDenominator = value;
    }

    public short getXNumerator() {
        return xNumerator;
    }

    public void setXNumerator(short value) {
        this.xNumerator = value;
    }

    public short getYNumerator() {
        return yNumerator;
    }

    public void setYNumerator(short value) {
        this.yNumerator = value;
    }

    public short getXDenominator() {
        return xDenominator;
    }

    public void setXDenominator(short value) {
        this.xDenominator = value;
    }
}
