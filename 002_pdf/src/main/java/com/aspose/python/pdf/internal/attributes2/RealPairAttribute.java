/*
 * Attribute holding an x and y float pair, with every constructor fixing the data type to
 * REAL32_XY.
 */
package com.aspose.python.pdf.internal.attributes2;

public class RealPairAttribute extends Attribute2 {
    private float x;
    private float y;

    /**
     * Until the setters run, x and y are 0.0f and the tag is null.
     */
    public RealPairAttribute() {
        super(DataType.REAL32_XY);
    }

    public RealPairAttribute(AttributeTag attrTag, float X, float Y) {
        super(DataType.REAL32_XY);
        tag = attrTag;
        x = X;
        y = Y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
