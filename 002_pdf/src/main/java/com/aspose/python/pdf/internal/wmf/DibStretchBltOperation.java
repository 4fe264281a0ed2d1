/*
 * Holds the values of a DIB stretch-blit record as fields with getters and setters, and nothing is
 * computed, checked or copied. The source and destination rectangles are each kept as four
 * separate shorts rather than one rectangle object, and the bitmap field starts filled.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The META_DIBSTRETCHBLT record (function 0x0B41): raster operation, source rectangle (height,
 * width, y, x), destination rectangle (height, width, y, x) and the device-independent bitmap.
 */
public class DibStretchBltOperation extends Element2 {
    /**
     * rasterOp is an int, so it holds values above 32767 that a short field would wrap.
     */
    private int rasterOp;
    /**
     * Heights, widths and coordinates are signed shorts, from -32768 to 32767, and a negative
     * height or width is stored as given.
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
     * Starts as a fresh DeviceIndependentBitmap, so getDib returns an object before setDib is
     * called; setDib can still store null.
     */
    private DeviceIndependentBitmap dib = new DeviceIndependentBitmap();

    public int getRasterOp() {
        return rasterOp;
    }

    public void setRasterOp(int value) {
        this.rasterOp = value;
    }

    public short getSrcHeight() {
        return srcHeight;
    }

    public void setSrcHeight(short value) {
        this.srcHeight = value;
    }

    public short getSrcWidth() {
        return srcWidth;
    }

    public void setSrcWidth(short value) {
        this.srcWidth = value;
    }

    public short getSrcY() {
        return srcY;
    }

    public void setSrcY(short value) {
        this.srcY = value;
    }

    public short getSrcX() {
        return srcX;
    }

    public void setSrcX(short value) {
        this.srcX = value;
    }

    public short getDestHeight() {
        return destHeight;
    }

    public void setDestHeight(short value) {
        this.destHeight = value;
    }

    public short getDestWidth() {
        return destWidth;
    }

    public void setDestWidth(short value) {
        this.destWidth = value;
    }

    public short getDestY() {
        return destY;
    }

    public void setDestY(short value) {
        this.destY = value;
    }

    public short getDestX() {
        return destX;
    }

    public void setDestX(short value) {
        this.destX = value;
    }

    public DeviceIndependentBitmap getDib() {
        return dib;
    }

    public void setDib(DeviceIndependentBitmap value) {
        this.dib = value;
    }
}
