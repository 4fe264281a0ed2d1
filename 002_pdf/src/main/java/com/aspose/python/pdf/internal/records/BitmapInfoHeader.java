/*
 * Holds the fields of the 40-byte DIB header beside the size, planes and bit count from DibHeader,
 * and writeTo puts them out in layout order after those inherited ones. A caller fills the fields
 * through the setters and then calls writeTo. Nothing here checks or derives a value, so each is
 * written exactly as set.
 */
package com.aspose.python.pdf.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

/**
 * The BITMAPINFOHEADER of a device-independent bitmap.
 */
public class BitmapInfoHeader extends DibHeader {
    /**
     * Signed 32-bit values; in the BITMAPINFOHEADER layout a negative height marks rows stored
     * top-down.
     */
    private int width;
    private int height;
    /**
     * The compression code, written as given; the mask accessors below are for codes 3 and 6.
     */
    private int compression;
    /**
     * The byte count of the pixel bits, written as set and not derived from width, height or bit
     * count.
     */
    private int sizeImage;
    /**
     * Resolution in pixels per metre; 96 dots per inch is 96 / 0.0254, about 3780.
     */
    private int xPelsPerMeter;
    private int yPelsPerMeter;
    /**
     * The number of palette entries; in the BMP layout 0 means the full 2 to the power bitCount.
     */
    private int colorsUsed;
    private int colorsImportant;
    private int redMask;
    private int greenMask;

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

    /**
     * The red mask of a bit-field (compression 3 or 6) bitmap.
     */
    public int getRedMask() {
        return redMask;
    }

    public void setRedMask(int value) {
        this.redMask = value;
    }

    /**
     * The green mask of a bit-field (compression 3 or 6) bitmap.
     */
    public int getGreenMask() {
        return greenMask;
    }

    public void setGreenMask(int value) {
        this.greenMask = value;
    }

    /**
     * Writes the 40-byte BITMAPINFOHEADER.
     */
    @Override
    public void writeTo(BinaryWriter writer) {
        // The order gives 4 + 4 + 4 + 2 + 2 + 6 × 4 = 40 bytes.
        writer.writeInt32(getSize());
        writer.writeInt32(width);
        writer.writeInt32(height);
        writer.writeInt16(getPlanes());
        writer.writeInt16(getBitCount());
        writer.writeInt32(compression);
        writer.writeInt32(sizeImage);
        writer.writeInt32(xPelsPerMeter);
        writer.writeInt32(yPelsPerMeter);
        writer.writeInt32(colorsUsed);
        writer.writeInt32(colorsImportant);
    }
}
