package com.aspose.python.pdf.internal.imaging.internal.photoshop;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The Photoshop thumbnail resource (image resource 1033 or 1036) of an EPS file: a 28-byte header
 * (format, width, height, row bytes, total size, compressed size, bits per pixel, planes; big
 * endian) followed by the JFIF data of the thumbnail.
 */
public class PhotoshopMetadata {
    private static final int HEADER_SIZE = 28;
    private final byte[] data;

    public PhotoshopMetadata(PhotoshopMetadata other) {
        this.data = other.data.clone();
    }

    private PhotoshopMetadata(byte[] data) {
        this.data = data;
    }

    /**
     * Reads the resource data of a thumbnail block.
     */
    public static PhotoshopMetadata parse(byte[] resourceData) {
        if (resourceData == null || resourceData.length < HEADER_SIZE) {
            throw new ArgumentException("Photoshop thumbnail resource is shorter than its header");
        }

        int compressedSize = ByteConverter.readInt(resourceData, 20);
        if (compressedSize < 0 || compressedSize > resourceData.length - HEADER_SIZE) {
            throw new ArgumentException("Photoshop thumbnail data exceeds the resource size");
        }

        return new PhotoshopMetadata(resourceData.clone());
    }

    /**
     * @return The JFIF data of the thumbnail.
     */
    public byte[] getThumbnailData() {
        int compressedSize = ByteConverter.readInt(data, 20);
        byte[] result = new byte[compressedSize];
        System.arraycopy(data, HEADER_SIZE, result, 0, compressedSize);
        return result;
    }

    /**
     * @return The resource data, header and thumbnail, as read.
     */
    public byte[] toBytes() {
        return data.clone();
    }
}
