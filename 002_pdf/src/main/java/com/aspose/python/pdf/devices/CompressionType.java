package com.aspose.python.pdf.devices;

/**
 * Compression of a TIFF image.
 */
public enum CompressionType {
    /**
     * LZW compression.
     */
    LZW,

    /**
     * CCITT4 (fax group 4) compression.
     */
    CCITT4,

    /**
     * CCITT3 (fax group 3) compression.
     */
    CCITT3,

    /**
     * RLE compression.
     */
    RLE,

    /**
     * No compression.
     */
    None
}
