package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

/**
 * Options of a PNG file to create or save: the colour type (0 grayscale, 2 truecolour, 3 indexed,
 * 4 grayscale with alpha, 6 truecolour with alpha), the bit depth, the filter type and whether the
 * image is interlaced (Adam7). A new file is 8-bit truecolour with alpha, not interlaced.
 */
public class PngOptions extends ImageOptionsBase {
    private int colorType = 6;
    private byte bitDepth = 8;
    private int filterType;
    private boolean interlaced;

    public PngOptions() {
    }

    public PngOptions(PngOptions options) {
        super(options);
        this.colorType = options.colorType;
        this.bitDepth = options.bitDepth;
        this.filterType = options.filterType;
        this.interlaced = options.interlaced;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    public byte getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(byte value) {
        bitDepth = value;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int value) {
        filterType = value;
    }

    public boolean isInterlaced() {
        return interlaced;
    }

    public void setInterlaced(boolean value) {
        interlaced = value;
    }

    /** The XMP metadata the PNG file carries (PngImage.saveData hands on its header's). */
    @Override
    public XmpDocument getXmpData() {
        return xmpData;
    }

    @Override
    public void setXmpData(XmpDocument value) {
        xmpData = value;
    }

    @Override
    protected Object memberwiseClone() {
        return new PngOptions(this);
    }
}
