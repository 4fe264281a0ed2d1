/*
 * Float box of left, top, right and bottom edges, with every constructor fixing the data type to
 * REAL32_BOX. Each edge has its own getter and setter, and none of them relates one edge to
 * another.
 */
package com.aspose.python.pdf.internal.attributes2;

public class RealRectAttribute extends Attribute2 {
    private float left;
    private float top;
    private float right;
    private float bottom;

    /**
     * Until the setters run, all four edges are 0.0f and the tag is null.
     */
    public RealRectAttribute() {
        super(DataType.REAL32_BOX);
    }

    /**
     * Arguments follow left, top, right, bottom order; no check orders them, so a box such as
     * (10.5f, 4f, 2f, 1f) is stored exactly as given.
     */
    public RealRectAttribute(AttributeTag attrTag, float Left, float Top, float Right, float Bottom) {
        super(DataType.REAL32_BOX);

        tag = attrTag;

        left = Left;
        top = Top;
        right = Right;
        bottom = Bottom;
    }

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
