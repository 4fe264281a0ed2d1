/*
 * Holds a pattern block-transfer record: a 32-bit raster operation code, a short height and width,
 * and a Point2 location giving the corner of the area the operation covers.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_PATBLT record (function 0x061D): RasterOperation (u32), Height, Width, YLeft, XLeft.
 */
public class PatBltOperation extends Element2 {
    /**
     * Kept as a signed int, so codes with the top bit set read back negative; mask with
     * 0xFFFFFFFFL to compare them as unsigned.
     */
    private int rasterOp;
    private short height;
    private short width;
    private Point2 location;

    public int getRasterOp() {
        return rasterOp;
    }

    public void setRasterOp(int value) {
        this.rasterOp = value;
    }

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

    public Point2 getLocation() {
        return location;
    }

    public void setLocation(Point2 value) {
        this.location = value;
    }
}
