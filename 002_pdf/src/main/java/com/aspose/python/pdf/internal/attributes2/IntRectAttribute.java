/*
 * Attribute holding four int edges (left, top, right, bottom) as a box, with the data type chosen
 * by the caller. Each edge has its own getter and setter, and none of them relates one edge to
 * another.
 */
package com.aspose.python.pdf.internal.attributes2;

public class IntRectAttribute extends Attribute2 {
    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * Until the setters run, all four edges are 0 and the tag is null.
     */
    public IntRectAttribute(DataType dataType) {
        super(dataType);
    }

    /**
     * Arguments follow left, top, right, bottom order; nothing checks that left is at most right
     * or top at most bottom, so a box such as (100, 50, 20, 10) is stored as given.
     */
    public IntRectAttribute(DataType dataType,
                            AttributeTag attrTag, int Left, int Top, int Right, int Bottom) {
        super(dataType);

        tag = attrTag;

        left = Left;
        top = Top;
        right = Right;
        bottom = Bottom;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
