/*
 * Stores a box's four integer edges and its depth, plus a Segment used as its style, as plain
 * fields that are set and read one at a time.
 */
package com.aspose.python.barcode.internal.rendering2;

public final class BoxFrame extends Container3 {
    /**
     * The edges are independent ints, and nothing keeps left at most right or top at most bottom.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int depth;
    /**
     * Null until setStyle is called; getStyle returns the stored reference as it is.
     */
    private Segment style;

    public final Segment getStyle() {
        return style;
    }

    public final void setStyle(Segment value) {
        style = value;
    }

    public final int getLeft() {
        return left;
    }

    public final void setLeft(int value) {
        left = value;
    }

    public final int getTop() {
        return top;
    }

    public final void setTop(int value) {
        top = value;
    }

    public final int getRight() {
        return right;
    }

    public final void setRight(int value) {
        right = value;
    }

    public final int getBottom() {
        return bottom;
    }

    public final void setBottom(int value) {
        bottom = value;
    }

    public final int getDepth() {
        return depth;
    }

    public final void setDepth(int value) {
        depth = value;
    }
}
