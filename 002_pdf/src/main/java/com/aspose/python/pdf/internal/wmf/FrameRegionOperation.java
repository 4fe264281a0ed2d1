/*
 * Holds a region frame record: the object-table indices of the region and the brush, and the
 * frame's height and width.
 */
package com.aspose.python.pdf.internal.wmf;

/**
 * The META_FRAMEREGION record (function 0x0429).
 */
public class FrameRegionOperation extends Element2 {
    /**
     * Height and width are shorts, so they span -32768 to 32767; a caller casting 40000 down to
     * short would store -25536.
     */
    private short height;
    private short width;
    private int regionIndex;
    private int brushIndex;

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

    public int getRegionIndex() {
        return regionIndex;
    }

    public void setRegionIndex(int value) {
        this.regionIndex = value;
    }

    public int getBrushIndex() {
        return brushIndex;
    }

    public void setBrushIndex(int value) {
        this.brushIndex = value;
    }
}
