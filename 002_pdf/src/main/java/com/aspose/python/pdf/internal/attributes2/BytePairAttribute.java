/*
 * Attribute holding an x and y byte pair, with the data type supplied by the caller rather than
 * fixed.
 */
package com.aspose.python.pdf.internal.attributes2;

public class BytePairAttribute extends Attribute2 {
    private byte x;
    private byte y;

    public BytePairAttribute(DataType dataType) {
        super(dataType);
    }

    /**
     * X goes to x and Y to y; both are signed bytes, so each ranges from -128 to 127.
     */
    public BytePairAttribute(DataType dataType,

                             AttributeTag attrTag, byte X, byte Y) {
        super(dataType);
        tag = attrTag;
        x = X;
        y = Y;
    }

    public byte getX() {
        return x;
    }

    public void setX(byte x) {
        this.x = x;
    }

    public byte getY() {
        return y;
    }

    public void setY(byte y) {
        this.y = y;
    }
}
