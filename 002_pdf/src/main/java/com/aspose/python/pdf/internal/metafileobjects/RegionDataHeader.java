package com.aspose.python.pdf.internal.metafileobjects;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The header of a region (RGNDATAHEADER): its own size, its type, the number of rectangles, the size of the rectangle buffer and the bounds of the region.
 */
public class RegionDataHeader {
    private int size;
    private int type;
    private int countRects;
    private int rgnSize;
    private Rectangle2 bounds;

    public RegionDataHeader() {
    }

    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        this.size = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        this.type = value;
    }

    public int getCountRects() {
        return countRects;
    }

    public void setCountRects(int value) {
        this.countRects = value;
    }

    public int getRgnSize() {
        return rgnSize;
    }

    public void setRgnSize(int value) {
        this.rgnSize = value;
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }
}
