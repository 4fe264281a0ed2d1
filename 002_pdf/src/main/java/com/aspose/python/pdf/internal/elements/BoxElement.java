/*
 * Holds one rectangle record's four corner values, a corner style and two scale factors as plain
 * mutable fields. Each accessor stores or returns its value unchanged, with no checks and no
 * required call order.
 */
package com.aspose.python.pdf.internal.elements;

/**
 * A CDR rectangle record: size, the corner values (left, top, right, bottom), the corner style and scales.
 */
public class BoxElement extends ObjectBase {
    /**
     * Nothing keeps left below right or top below bottom; the values stay exactly as set.
     */
    private double left;
    private double top;
    private double right;
    private double bottom;
    /**
     * Only the left corner has a style field, an int that is 0 until set.
     */
    private int leftStyle;
    /**
     * Both scales default to 0.0, not 1.0, so a record that never gets scales holds zero.
     */
    private double scaleX;
    private double scaleY;

    public double getLeft() {
        return left;
    }

    public void setLeft(double value) {
        left = value;
    }

    public double getTop() {
        return top;
    }

    public void setTop(double value) {
        top = value;
    }

    public double getRight() {
        return right;
    }

    public void setRight(double value) {
        right = value;
    }

    public double getBottom() {
        return bottom;
    }

    public void setBottom(double value) {
        bottom = value;
    }

    public int getLeftStyle() {
        return leftStyle;
    }

    public void setLeftStyle(int value) {
        leftStyle = value;
    }

    public double getScaleX() {
        return scaleX;
    }

    public void setScaleX(double value) {
        scaleX = value;
    }

    public double getScaleY() {
        return scaleY;
    }

    public void setScaleY(double value) {
        scaleY = value;
    }
}
