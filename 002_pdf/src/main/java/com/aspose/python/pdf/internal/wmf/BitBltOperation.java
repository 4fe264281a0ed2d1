package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_BITBLT record (function 0x0922): raster operation (field6), source origin (field10),
 * reserved word (field9, only without a bitmap), height (field11), width (field12), destination
 * origin (field13), and the bitmap if the record holds one.
 */
public class BitBltOperation extends Element2 {
    private int field6;
    private Point2 field10;
    private short field9;
    private short field11;
    private short field12;
    private Point2 field13;
    private Bitmap16 bitmap16;

    public int field6() {
        return field6;
    }

    public void field6(int value) {
        this.field6 = value;
    }

    public Point2 field10() {
        return field10;
    }

    public void field10(Point2 value) {
        this.field10 = value;
    }

    public short field9() {
        return field9;
    }

    public void field9(short value) {
        this.field9 = value;
    }

    public short field11() {
        return field11;
    }

    public void field11(short value) {
        this.field11 = value;
    }

    public short field12() {
        return field12;
    }

    public void field12(short value) {
        this.field12 = value;
    }

    public Point2 field13() {
        return field13;
    }

    public void field13(Point2 value) {
        this.field13 = value;
    }

    public Bitmap16 bitmap16() {
        return bitmap16;
    }

    public void bitmap16(Bitmap16 value) {
        this.bitmap16 = value;
    }
}
