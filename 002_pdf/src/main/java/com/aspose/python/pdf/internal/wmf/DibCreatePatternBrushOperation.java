package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The META_DIBCREATEPATTERNBRUSH record (function 0x0142): brush style, colour usage and
 * the device-independent bitmap.
 */
public class DibCreatePatternBrushOperation extends ReadOnlyElement {
    private int x;
    private int y;
    private DeviceIndependentBitmap dib;

    public int getX() {
        return x;
    }

    public void setX(int value) {
        this.x = value;
    }

    public int getY() {
        return y;
    }

    public void setY(int value) {
        this.y = value;
    }

    public DeviceIndependentBitmap getDib() {
        return dib;
    }

    public void setDib(DeviceIndependentBitmap value) {
        this.dib = value;
    }
}
