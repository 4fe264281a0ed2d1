/*
 * Attribute holding four byte edges (left, top, right, bottom) as a box, with the data type chosen
 * by the caller. Each edge has its own getter and setter, and none of them relates one edge to
 * another.
 */
package com.aspose.python.pdf.internal.attributes2;

public class ByteRectAttribute extends Attribute2 {
    private byte left;
    private byte top;
    private byte right;
    private byte bottom;

    /**
     * Until the setters run, all four edges are 0 and the tag is null.
     */
    public ByteRectAttribute(DataType dataType) {
        super(dataType);
    }

    /**
     * Arguments follow left, top, right, bottom order; nothing checks that left is at most right
     * or top at most bottom, so a box such as (10, 5, 2, 1) is stored exactly as given.
     */
    public ByteRectAttribute(DataType dataType,
                             AttributeTag attrTag, byte Left, byte Top, byte Right, byte Bottom) {
        super(dataType);

        tag = attrTag;

        left = Left;
        top = Top;
        right = Right;
        bottom = Bottom;
    }

    public byte getLeft() {
        return left;
    }

    public void setLeft(byte left) {
        this.left = left;
    }

    public byte getTop() {
        return top;
    }

    public void setTop(byte top) {
        this.top = top;
    }

    public byte getRight() {
        return right;
    }

    public void setRight(byte right) {
        this.right = right;
    }

    public byte getBottom() {
        return bottom;
    }

    public void setBottom(byte bottom) {
        this.bottom = bottom;
    }
}
