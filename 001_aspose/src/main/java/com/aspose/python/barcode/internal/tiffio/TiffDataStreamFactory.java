package com.aspose.python.barcode.internal.tiffio;

import com.aspose.python.barcode.internal.io.ByteStream;

/**
 * Opens a TIFF data stream in the byte order read from the file header (0x4949 or 0x4d4d).
 */
public final class TiffDataStreamFactory {
    private TiffDataStreamFactory() {
    }

    public static TiffDataStream create(ByteStream stream, int byteOrder) {
        return new TiffDataStream(stream, byteOrder);
    }
}
