/*
 * Holds the viewport-extent scaling record as two ratios, one numerator and denominator pair per
 * axis, stored as plain ints with setters that accept any value.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SCALEVIEWPORTEXTEX record (type 31).
 */
public class ScaleViewportExtBlock extends ImageBlock {
    private int xNumerator;
    /**
     * A ratio such as 3 over 2 is kept as two separate ints. No division happens in this class, so
     * a zero denominator is stored without any error.
     */
    private int xDenominator;
    private int yNumerator;
    private int yDenominator;

    public ScaleViewportExtBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public ScaleViewportExtBlock(ImageBlock header) {
        super(header);
    }

    public int getXNumerator() {
        return xNumerator;
    }

    public void setXNumerator(int value) {
        this.xNumerator = value;
    }

    public int getXDenominator() {
        return xDenominator;
    }

    public void setXDenominator(int value) {
        this.xDenominator = value;
    }

    public int getYNumerator() {
        return yNumerator;
    }

    public void setYNumerator(int value) {
        this.yNumerator = value;
    }

    public int getYDenominator() {
        return yDenominator;
    }

    public void setYDenominator(int value) {
        this.yDenominator = value;
    }
}
