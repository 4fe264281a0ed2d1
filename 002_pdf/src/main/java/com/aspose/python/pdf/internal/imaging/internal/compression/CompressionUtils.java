package com.aspose.python.pdf.internal.imaging.internal.compression;

/**
 * Facts about BMP compression codes.
 */
public final class CompressionUtils {
    private CompressionUtils() {
    }

    /**
     * True for the codes whose pixel data is compressed: BI_RLE8 (1), BI_RLE4 (2), BI_JPEG (4) and
     * BI_PNG (5); BI_RGB (0), BI_BITFIELDS (3) and BI_ALPHABITFIELDS (6) store plain pixels.
     */
    public static boolean isCompressed(long compression) {
        return compression == 1 || compression == 2 || compression == 4 || compression == 5;
    }
}
