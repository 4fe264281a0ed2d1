package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The META_DIBBITBLT record (function 0x0940): raster operation, source point and size,
 * destination point and size, and the device-independent bitmap.
 */
public class DibBitBltOperation extends Element2 {
    private int rasterOp;
    private Point2 destPoint;
    private short srcWidth;
    private short destWidth;
    private short destHeight;
    private Point2 srcPoint;
    private DeviceIndependentBitmap dib;

    public int getRasterOp() {
        return rasterOp;
    }

    public void setRasterOp(int value) {
        this.rasterOp = value;
    }

    public Point2 getDestPoint() {
        return destPoint;
    }

    public void setDestPoint(Point2 value) {
        this.destPoint = value;
    }

    public short getSrcWidth() {
        return srcWidth;
    }

    public void setSrcWidth(short value) {
        this.srcWidth = value;
    }

    public short getDestWidth() {
        return destWidth;
    }

    public void setDestWidth(short value) {
        this.destWidth = value;
    }

    public short getDestHeight() {
        return destHeight;
    }

    public void setDestHeight(short value) {
        this.destHeight = value;
    }

    public Point2 getSrcPoint() {
        return srcPoint;
    }

    public void setSrcPoint(Point2 value) {
        this.srcPoint = value;
    }

    public DeviceIndependentBitmap getDib() {
        return dib;
    }

    public void setDib(DeviceIndependentBitmap value) {
        this.dib = value;
    }
}
