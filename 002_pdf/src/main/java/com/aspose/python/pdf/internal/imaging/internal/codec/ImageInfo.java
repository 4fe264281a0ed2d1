package com.aspose.python.pdf.internal.imaging.internal.codec;

/**
 * What a JPEG 2000 decoder knows of the image it reads: its header.
 */
public class ImageInfo {
    private ImageHeader header;

    public ImageHeader getHeader() {
        return header;
    }

    public void setHeader(ImageHeader value) {
        header = value;
    }
}
