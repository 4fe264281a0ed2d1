/*
 * Primitive value of three ints, left, top and right; there is no bottom field, and the three are
 * set and read independently.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ExtentInts extends PrimitiveBase {
    private int left;

    public final int getLeft() {
        return left;
    }

    public final void setLeft(int value) {
        left = value;
    }

    private int top;

    public final int getTop() {
        return top;
    }

    public final void setTop(int value) {
        top = value;
    }

    private int right;

    public final int getRight() {
        return right;
    }

    public final void setRight(int value) {
        right = value;
    }
}
