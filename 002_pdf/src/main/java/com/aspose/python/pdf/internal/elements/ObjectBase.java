package com.aspose.python.pdf.internal.elements;

/**
 * A CDR object's geometry record: a clip record can refer to it by clip id, and its size (width,
 * height) gives its default bounds.
 */
public class ObjectBase extends Element2 {
    private short clipId;
    private double width;
    private double height;

    public short getClipId() {
        return clipId;
    }

    public void setClipId(short value) {
        clipId = value;
    }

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
