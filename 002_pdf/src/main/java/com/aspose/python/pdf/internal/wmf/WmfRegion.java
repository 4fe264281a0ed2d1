/*
 * Holds a region object as read: chain and type header fields, counts and sizes, a bounding
 * rectangle and an array of WmfScanObject scans. The header counts are separate from the array, so
 * scanCount and scans.length agree only if the reader sets them so; nothing here recomputes
 * either.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * A WMF region object: header fields, bounding rectangle and scans.
 */
public class WmfRegion extends Element2 {
    private short nextInChain;
    private short objectType;
    private int objectCount;
    /**
     * regionSize, scanCount and maxScan are shorts, so each is limited to -32768 through 32767; a
     * raw 16-bit 65535 cast to short reads back as -1.
     */
    private short regionSize;
    private short scanCount;
    private short maxScan;
    private Rectangle2 boundingRectangle;
    private WmfScanObject[] scans;

    public short getNextInChain() {
        return nextInChain;
    }

    public void setNextInChain(short value) {
        this.nextInChain = value;
    }

    public short getObjectType() {
        return objectType;
    }

    public void setObjectType(short value) {
        this.objectType = value;
    }

    public int getObjectCount() {
        return objectCount;
    }

    public void setObjectCount(int value) {
        this.objectCount = value;
    }

    public short getRegionSize() {
        return regionSize;
    }

    public void setRegionSize(short value) {
        this.regionSize = value;
    }

    public short getScanCount() {
        return scanCount;
    }

    public void setScanCount(short value) {
        this.scanCount = value;
    }

    public short getMaxScan() {
        return maxScan;
    }

    public void setMaxScan(short value) {
        this.maxScan = value;
    }

    public Rectangle2 getBoundingRectangle() {
        return boundingRectangle;
    }

    public void setBoundingRectangle(Rectangle2 value) {
        this.boundingRectangle = value;
    }

    /**
     * Returns the array itself, so changing an element changes this region's scans.
     */
    public WmfScanObject[] getScans() {
        return scans;
    }

    public void setScans(WmfScanObject[] value) {
        this.scans = value;
    }
}
