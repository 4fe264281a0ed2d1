/*
 * Adds a stored box to a container. These four values are kept as set and are not the bounds the
 * node reports, which the container still derives from its children.
 */
package com.aspose.python.pdf.internal.elements;

/**
 * A group of CDR objects, with its bounding box (left, top, right, bottom).
 */
public class GroupNode extends ContainerNode {
    /**
     * Nothing keeps these values in step with the children or checks their order; each starts at
     * 0.0.
     */
    private double left;
    private double top;
    private double right;
    private double bottom;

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
}
