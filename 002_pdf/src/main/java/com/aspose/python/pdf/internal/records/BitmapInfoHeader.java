package com.aspose.python.pdf.internal.records;

/**
 * The BITMAPINFOHEADER of a device-independent bitmap.
 */
public class BitmapInfoHeader extends DibHeader {
    private int width;
    private int height;
    private int compression;
    private int sizeImage;
    private int xPelsPerMeter;
    private int yPelsPerMeter;
    private int colorsUsed;
    private int colorsImportant;

    public BitmapInfoHeader() {
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getCompression() {
        return compression;
    }

    public void setCompression(int value) {
        this.compression = value;
    }

    public int getSizeImage() {
        return sizeImage;
    }

    public void setSizeImage(int value) {
        this.sizeImage = value;
    }

    public int getXPelsPerMeter() {
        return xPelsPerMeter;
    }

    public void setXPelsPerMeter(int value) {
        this.xPelsPerMeter = value;
    }

    public int getYPelsPerMeter() {
        return yPelsPerMeter;
    }

    public void setYPelsPerMeter(int value) {
        this.yPelsPerMeter = value;
    }

    public int getColorsUsed() {
        return colorsUsed;
    }

    public void setColorsUsed(int value) {
        this.colorsUsed = value;
    }

    public int getColorsImportant() {
        return colorsImportant;
    }

    public void setColorsImportant(int value) {
        this.colorsImportant = value;
    }
}
