/*
 * Extends FontRecord with horizontal and vertical resolution, both starting at 300, and a bitmap
 * byte array that stays null until set.
 */
package com.aspose.python.pdf.internal.font5;

public class FontMetrics2 extends FontRecord {
    private short dpiX = 300;
    private short dpiY = 300;
    private byte[] bitmapData;

    public FontMetrics2(PclFontType fontFile) {
        super(fontFile);
    }

    public short getDpiX() {
        return dpiX;
    }

    public void setDpiX(short dpiX) {
        this.dpiX = dpiX;
    }

    public short getDpiY() {
        return dpiY;
    }

    public void setDpiY(short dpiY) {
        this.dpiY = dpiY;
    }

    public byte[] getBitmapData() {
        return bitmapData;
    }

    /**
     * The caller's array is stored as is, so later edits to it show through getBitmapData.
     */
    public void setBitmapData(byte[] bitmapData) {
        this.bitmapData = bitmapData;
    }
}
