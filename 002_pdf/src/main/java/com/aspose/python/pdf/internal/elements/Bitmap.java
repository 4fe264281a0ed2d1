package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.colors.PaletteColor;

/**
 * A CDR bitmap record: the image (or mask) header, colour table and pixel data, by image id.
 */
public class Bitmap extends Element2 {
    private int imageId;
    private int width;
    private int height;
    private int bitsPerPixel;
    private int compression;
    private int headerSize;
    private int[] palette;
    private ObjectList<PaletteColor> colorTable;
    private byte[] data;
    // The pixel layout code (99: one 8-bit alpha byte a pixel, the mask layout) and the row
    // length in bytes; masks built by the renderer set both.
    private int format;
    private int stride;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int value) {
        imageId = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public void setBitsPerPixel(int value) {
        bitsPerPixel = value;
    }

    public int getCompression() {
        return compression;
    }

    public void setCompression(int value) {
        compression = value;
    }

    public int getHeaderSize() {
        return headerSize;
    }

    public void setHeaderSize(int value) {
        headerSize = value;
    }

    public int[] getPalette() {
        return palette;
    }

    public void setPalette(int[] value) {
        palette = value;
    }

    public ObjectList<PaletteColor> getColorTable() {
        return colorTable;
    }

    public void setColorTable(ObjectList<PaletteColor> value) {
        colorTable = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int value) {
        format = value;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int value) {
        stride = value;
    }
}
