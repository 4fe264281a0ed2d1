package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

/**
 * Options of a BMP image to create (format 2, codecs2.BmpFormatHandler): the bits per pixel (24
 * by default; 8 or fewer need the palette of ImageOptionsBase) and the BITMAPINFOHEADER
 * compression value (0, uncompressed, by default). The resolution is the base options' one.
 */
public class BmpOptions extends ImageOptionsBase {
    private int bitsPerPixel = 24;
    private long compression;

    public BmpOptions() {
    }

    public BmpOptions(BmpOptions options) {
        super(options);
        this.bitsPerPixel = options.bitsPerPixel;
        this.compression = options.compression;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public void setBitsPerPixel(int value) {
        bitsPerPixel = value;
    }

    public long getCompression() {
        return compression;
    }

    public void setCompression(long value) {
        compression = value;
    }

    @Override
    protected Object memberwiseClone() {
        return new BmpOptions(this);
    }
}
