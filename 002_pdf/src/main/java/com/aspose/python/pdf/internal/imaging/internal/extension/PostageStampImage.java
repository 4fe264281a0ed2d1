package com.aspose.python.pdf.internal.imaging.internal.extension;

/**
 * The postage stamp of a TGA extension area: a small copy of the image, stored as its width and
 * height (one byte each) followed by its pixels in the image's own pixel format.
 */
public class PostageStampImage {
    private final byte width;
    private final byte height;
    private final byte[] data;

    public PostageStampImage(byte width, byte height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public final byte getWidth() {
        return width;
    }

    public final byte getHeight() {
        return height;
    }

    public final byte[] getData() {
        return data;
    }

    public final byte[] toBytes() {
        byte[] result = new byte[2 + data.length];
        result[0] = width;
        result[1] = height;
        System.arraycopy(data, 0, result, 2, data.length);
        return result;
    }
}
