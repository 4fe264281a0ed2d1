package com.aspose.python.pdf.internal.elements;

/**
 * A CDR frame record: width and height.
 */
public class PenElement extends Element2 {
    private double width;
    private double height;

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
}
