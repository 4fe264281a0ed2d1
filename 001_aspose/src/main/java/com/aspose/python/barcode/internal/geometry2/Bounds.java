/*
 * Holds four mutable integer rectangle edges, each with a getter and a setter. Nothing checks that
 * left stays at or below right, or that top stays at or below bottom.
 */
package com.aspose.python.barcode.internal.geometry2;

public class Bounds {
    private int left;

    public int getLeft() {
        return left;
    }

    public void setLeft(int value) {
        left = value;
    }

    private int top;

    public int getTop() {
        return top;
    }

    public void setTop(int value) {
        top = value;
    }

    private int right;

    public int getRight() {
        return right;
    }

    public void setRight(int value) {
        right = value;
    }

    private int bottom;

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int value) {
        bottom = value;
    }
}
