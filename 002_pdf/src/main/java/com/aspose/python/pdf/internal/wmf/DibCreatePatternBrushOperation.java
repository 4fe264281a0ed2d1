/*
 * Holds a brush style, a colour usage value and a bitmap with getters and setters. style and
 * colorUsage start at zero, and nothing checks or converts them.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The META_DIBCREATEPATTERNBRUSH record (function 0x0142): brush style, colour usage and
 * the device-independent bitmap.
 */
public class DibCreatePatternBrushOperation extends ReadOnlyElement {
    private int style;
    private int colorUsage;
    /**
     * dib starts null, and getDib returns it as set, with no copy.
     */
    private DeviceIndependentBitmap dib;

    public int getStyle() {
        return style;
    }

    public void setStyle(int value) {
        this.style = value;
    }

    public int getColorUsage() {
        return colorUsage;
    }

    public void setColorUsage(int value) {
        this.colorUsage = value;
    }

    public DeviceIndependentBitmap getDib() {
        return dib;
    }

    public void setDib(DeviceIndependentBitmap value) {
        this.dib = value;
    }
}
