/*
 * Holds a DIB bit-block transfer record's values as fields with getters and setters, and nothing
 * is computed, checked or copied. The source side keeps a point and srcWidth, the destination side
 * keeps a point, and height and width are separate fields. The point and bitmap fields stay null
 * until set.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The META_DIBBITBLT record (function 0x0940): raster operation, source point and size,
 * destination point and size, and the device-independent bitmap.
 */
public class DibBitBltOperation extends Element2 {
    private int rasterOp;
    private Point2 srcPoint;
    /**
     * Sizes are signed shorts, from -32768 to 32767.
     */
    private short srcWidth;
    private short height;
    private short width;
    private Point2 destPoint;
    /**
     * Unlike DibStretchBltOperation, dib starts null, so getDib returns null until setDib is
     * called.
     */
    private DeviceIndependentBitmap dib;

    public int getRasterOp() {
        return rasterOp;
    }

    public void setRasterOp(int value) {
        this.rasterOp = value;
    }

    public Point2 getSrcPoint() {
        return srcPoint;
    }

    public void setSrcPoint(Point2 value) {
        this.srcPoint = value;
    }

    public short getSrcWidth() {
        return srcWidth;
    }

    public void setSrcWidth(short value) {
        this.srcWidth = value;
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

    public Point2 getDestPoint() {
        return destPoint;
    }

    public void setDestPoint(Point2 value) {
        this.destPoint = value;
    }

    public DeviceIndependentBitmap getDib() {
        return dib;
    }

    public void setDib(DeviceIndependentBitmap value) {
        this.dib = value;
    }
}
