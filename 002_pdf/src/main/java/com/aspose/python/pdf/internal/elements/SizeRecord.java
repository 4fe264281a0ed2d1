package com.aspose.python.pdf.internal.elements;

/**
 * A CDR ellipse record: width, height, start and end angle, and whether the arc is closed.
 */
public class SizeRecord extends ObjectBase {
    private double startAngle;
    private double endAngle;
    private boolean closed;

    public double getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(double value) {
        startAngle = value;
    }

    public double getEndAngle() {
        return endAngle;
    }

    public void setEndAngle(double value) {
        endAngle = value;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        closed = value;
    }
}
