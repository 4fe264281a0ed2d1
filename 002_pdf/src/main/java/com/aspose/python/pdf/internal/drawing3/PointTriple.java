/*
 * Primitive value of three ints, pointX, pointY and pointZ, set and read independently with no
 * range checks; all three start at 0.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class PointTriple extends PrimitiveBase {
    private int pointX;

    public final int getPointX() {
        return pointX;
    }

    public final void setPointX(int value) {
        pointX = value;
    }

    private int pointY;

    public final int getPointY() {
        return pointY;
    }

    public final void setPointY(int value) {
        pointY = value;
    }

    private int pointZ;

    public final int getPointZ() {
        return pointZ;
    }

    public final void setPointZ(int value) {
        pointZ = value;
    }
}
