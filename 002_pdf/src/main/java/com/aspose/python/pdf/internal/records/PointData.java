package com.aspose.python.pdf.internal.records;

/**
 * Two 32-bit values read as a pair (a point, or the checksum and index of a universal font id).
 */
public class PointData {
    private int x;
    private int y;

    public PointData() {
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
}
