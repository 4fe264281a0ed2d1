package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

/**
 * pHYs: pixels per unit along x and y, and the unit (0 unknown, 1 metre).
 */
public class PhysicalDimensionsData extends ChunkPayload {
    private int x;
    private int y;
    private int unit;

    public int getX() {
        return x;
    }

    public void setX(int value) {
        x = value;
    }

    public int getY() {
        return y;
    }

    public void setY(int value) {
        y = value;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int value) {
        unit = value;
    }
}
