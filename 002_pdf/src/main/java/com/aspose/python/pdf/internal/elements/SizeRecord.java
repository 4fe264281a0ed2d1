package com.aspose.python.pdf.internal.elements;

/**
 * A CDR ellipse record: width, height, start and end angle, and whether the arc is closed.
 */
public class SizeRecord extends Element2 {
    private double width;
    private double height;
    private double startAngle;
    private double endAngle;
    private boolean closed;

    public double getWidth() {
        return width;
    }

    public void setWidth(double value) {
        width = value;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double value) {
        height = value;
    }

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
