/*
 * Attribute holding an x and y int pair, with the data type supplied by the caller rather than
 * fixed.
 */
package com.aspose.python.pdf.internal.attributes2;

public class IntPairAttribute extends Attribute2 {
    private int x;
    private int y;

    public IntPairAttribute(DataType dataType) {
        super(dataType);
    }

    /**
     * X is stored in x and Y in y; each is a signed 32-bit int, ranging from -2147483648 to
     * 2147483647.
     */
    public IntPairAttribute(DataType dataType,
                            AttributeTag attrTag, int X, int Y) {
        super(dataType);
        tag = attrTag;
        x = X;
        y = Y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
