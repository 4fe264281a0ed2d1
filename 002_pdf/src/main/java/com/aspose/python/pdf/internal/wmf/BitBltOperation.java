/*
 * Holds the values of a bit-block transfer record in fields read and written through same-named
 * overloaded accessors. No value is checked, converted or copied, and the reference fields start
 * null.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_BITBLT record (function 0x0922): raster operation, source origin,
 * reserved word (only without a bitmap), height, width, destination
 * origin, and the bitmap if the record holds one.
 */
public class BitBltOperation extends Element2 {
    private int rasterOp;
    private Point2 srcPoint;
    /**
     * Nothing here keeps reserved and bitmap16 exclusive; both can be set at once.
     */
    private short reserved;
    /**
     * Height and width are signed shorts, ranging from -32768 to 32767.
     */
    private short height;
    private short width;
    private Point2 destPoint;
    /**
     * Stays null until set, which is the state of a record without a bitmap.
     */
    private Bitmap16 bitmap16;

    public int rasterOp() {
        return rasterOp;
    }

    public void rasterOp(int value) {
        this.rasterOp = value;
    }

    public Point2 srcPoint() {
        return srcPoint;
    }

    public void srcPoint(Point2 value) {
        this.srcPoint = value;
    }

    public short reserved() {
        return reserved;
    }

    public void reserved(short value) {
        this.reserved = value;
    }

    public short height() {
        return height;
    }

    public void height(short value) {
        this.height = value;
    }

    public short width() {
        return width;
    }

    public void width(short value) {
        this.width = value;
    }

    public Point2 destPoint() {
        return destPoint;
    }

    public void destPoint(Point2 value) {
        this.destPoint = value;
    }

    public Bitmap16 bitmap16() {
        return bitmap16;
    }

    public void bitmap16(Bitmap16 value) {
        this.bitmap16 = value;
    }
}
