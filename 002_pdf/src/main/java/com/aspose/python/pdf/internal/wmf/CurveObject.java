/*
 * Holds a stretch-DIB record's values as plain fields behind same-named overloaded accessors, and
 * nothing is computed or checked. The source and destination are each kept as four separate
 * shorts, ordered height, width, y, x, and the bitmap field starts as an empty object.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The META_STRETCHDIB record (function 0x0F43): raster operation, colour usage, source and
 * destination rectangles, and the device-independent bitmap.
 */
public class CurveObject extends Element2 {
    /**
     * rasterOp and colorUsage are ints, wider than the shorts, so they hold values above 32767
     * without wrapping.
     */
    private int rasterOp;
    private int colorUsage;
    /**
     * Each coordinate and size is a signed short, from -32768 to 32767.
     */
    private short srcHeight;
    private short srcWidth;
    private short srcY;
    private short srcX;
    private short destHeight;
    private short destWidth;
    private short destY;
    private short destX;
    /**
     * Starts as a fresh DeviceIndependentBitmap, so dibData() returns an object before any set;
     * the setter keeps the given reference.
     */
    private DeviceIndependentBitmap dibData = new DeviceIndependentBitmap();

    public int rasterOp() {
        return rasterOp;
    }

    public void rasterOp(int value) {
        this.rasterOp = value;
    }

    public int colorUsage() {
        return colorUsage;
    }

    public void colorUsage(int value) {
        this.colorUsage = value;
    }

    public short srcHeight() {
        return srcHeight;
    }

    public void srcHeight(short value) {
        this.srcHeight = value;
    }

    public short srcWidth() {
        return srcWidth;
    }

    public void srcWidth(short value) {
        this.srcWidth = value;
    }

    public short srcY() {
        return srcY;
    }

    public void srcY(short value) {
        this.srcY = value;
    }

    public short srcX() {
        return srcX;
    }

    public void srcX(short value) {
        this.srcX = value;
    }

    public short destHeight() {
        return destHeight;
    }

    public void destHeight(short value) {
        this.destHeight = value;
    }

    public short destWidth() {
        return destWidth;
    }

    public void destWidth(short value) {
        this.destWidth = value;
    }

    public short destY() {
        return destY;
    }

    public void destY(short value) {
        this.destY = value;
    }

    public short destX() {
        return destX;
    }

    public void destX(short value) {
        this.destX = value;
    }

    public DeviceIndependentBitmap dibData() {
        return dibData;
    }

    public void dibData(DeviceIndependentBitmap value) {
        this.dibData = value;
    }
}
