/*
 * Holds one CIE XYZ colour as three raw 32-bit fixed-point values. copy gives a separate object
 * with the same three values, so setting the copy leaves the original unchanged.
 */
package com.aspose.python.pdf.internal.records;

/**
 * A CIE XYZ colour in 2.30 fixed point (CIEXYZ).
 */
public class CieXyz {
    /**
     * In 2.30 fixed point 1.0 is stored as 1 << 30, which is 0x40000000.
     */
    private int x;
    private int y;
    private int z;

    public CieXyz() {
    }

    public int getX() {
        return x;
    }

    public void setX(int value) {
        this.x = value;
    }

    public int getY() {
        return y;
    }

    public void setY(int value) {
        this.y = value;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int value) {
        this.z = value;
    }

    public CieXyz copy() {
        CieXyz result = new CieXyz();
        result.x = x;
        result.y = y;
        result.z = z;
        return result;
    }
}
