package com.aspose.python.pdf.internal.records;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.RasterImage;

/**
 * A device-independent bitmap of a metafile record: when read, the stream holds it as a whole BMP file; when made from an image, the header, the palette bytes and the pixel bits.
 */
public class DeviceIndependentBitmap {
    private DibHeader header;
    private byte[] palette;
    private byte[] bits;
    private ImageStream stream;
    private RasterImage image;

    public DeviceIndependentBitmap() {
    }

    public DibHeader getHeader() {
        return header;
    }

    public void setHeader(DibHeader value) {
        this.header = value;
    }

    public byte[] getPalette() {
        return palette;
    }

    public void setPalette(byte[] value) {
        this.palette = value;
    }

    public byte[] getBits() {
        return bits;
    }

    public void setBits(byte[] value) {
        this.bits = value;
    }

    public ImageStream getStream() {
        return stream;
    }

    public void setStream(ImageStream value) {
        this.stream = value;
    }

    public RasterImage getImage() {
        return image;
    }

    public void setImage(RasterImage value) {
        this.image = value;
    }
}
