/*
 * Plain mutable rectangle with float edges, all starting at 0. Setters store values without
 * checking their order, so left may exceed right or top exceed bottom.
 */
package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

public class FloatRect {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }
}
