package com.aspose.python.pdf.internal.elements;

/**
 * A CDR page extent record (width and height of the page).
 */
public class PointElement extends Element2 {
    private double extentWidth;
    private double extentHeight;

    public double getExtentWidth() {
        return extentWidth;
    }

    public void setExtentWidth(double value) {
        extentWidth = value;
    }

    public double getExtentHeight() {
        return extentHeight;
    }

    public void setExtentHeight(double value) {
        extentHeight = value;
    }
}
