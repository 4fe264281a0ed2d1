package com.aspose.python.pdf.internal.wmf;

/**
 * The META_FRAMEREGION record (function 0x0429).
 */
public class FrameRegionOperation extends Element2 {
    private short height;
    private short width;
    private int x;
    private int y;

    public short getHeight() {
        return height;
    }

    public void setHeight(short value) {
        this.height = value;
    }

    public short getWidth() {
        return width;
    }

    public void setWidth(short value) {
        this.width = value;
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
