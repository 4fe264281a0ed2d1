/*
 * Holds every field of a set-DIB-to-device record: how colours are used, which scan lines are
 * supplied, where the source and destination start, the size, and the bitmap itself. All fields
 * are plain storage, so nothing checks that startScan plus scanCount fits the bitmap or that width
 * and height are positive.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The META_SETDIBTODEV record (function 0x0D33): colour usage, scan lines, source and
 * destination points, size, and the device-independent bitmap.
 */
public class SetDibToDevOperation extends Element2 {
    /**
     * Kept as the int the reader supplies; no mapping to a named colour mode is done here.
     */
    private int colorUsage;
    private int scanCount;
    /**
     * startScan and scanCount pick a band of rows: startScan 10 with scanCount 20 covers rows 10
     * through 29.
     */
    private int startScan;
    private Point2 dibPoint;
    private int height;
    private int width;
    private Point2 destPoint;
    /**
     * The same bitmap object passed to setDib is returned by getDib; no copy is made.
     */
    private DeviceIndependentBitmap dib;

    public int getColorUsage() {
        return colorUsage;
    }

    public void setColorUsage(int value) {
        this.colorUsage = value;
    }

    public int getScanCount() {
        return scanCount;
    }

    public void setScanCount(int value) {
        this.scanCount = value;
    }

    public int getStartScan() {
        return startScan;
    }

    public void setStartScan(int value) {
        this.startScan = value;
    }

    public Point2 getDibPoint() {
        return dibPoint;
    }

    public void setDibPoint(Point2 value) {
        this.dibPoint = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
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
