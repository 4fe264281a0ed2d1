/*
 * Holds four integer page margins, each read and written through its own getter and setter. Any
 * int, negative included, is stored as given; the no-argument constructor sets every side to zero.
 */
package com.aspose.python.pdf.devices;

/**
 * Page margins.
 */
public final class Margins {
    private int left;
    private int right;
    private int top;
    private int bottom;

    public int getLeft() {
        return left;
    }
    public void setLeft(int value) {
        left = value;
    }
    public int getRight() {
        return right;
    }
    public void setRight(int value) {
        right = value;
    }
    public int getTop() {
        return top;
    }
    public void setTop(int value) {
        top = value;
    }
    public int getBottom() {
        return bottom;
    }
    public void setBottom(int value) {
        bottom = value;
    }

    /**
     * Arguments run left, right, top, bottom, so new Margins(10, 20, 5, 0) puts 20 on the right
     * side.
     */
    public Margins(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * Creates margins with all sides set to zero.
     */
    public Margins() {
        this(0, 0, 0, 0);
    }
}
