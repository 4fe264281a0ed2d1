package com.aspose.python.pdf.internal.imaging.internal.encoder;

/**
 * The Photoshop application segment (APP13) read from a JPEG file, kept as its raw payload (the
 * "Photoshop 3.0" signature and the image resource blocks).
 */
public class PhotoshopSegment {
    private final byte[] data;

    private PhotoshopSegment(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public static PhotoshopSegment read(BufferedByteSource source) {
        return new PhotoshopSegment(SegmentPayload.read(source));
    }
}
