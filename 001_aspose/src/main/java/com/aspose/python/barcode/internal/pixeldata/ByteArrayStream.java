package com.aspose.python.barcode.internal.pixeldata;

import com.aspose.python.barcode.internal.codecs.SourceProvider;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterSource;

/**
 A source provider over a byte array.
 */
class ByteArrayStream implements SourceProvider {
    private final byte[] data;

    /**
     Initializes a new instance of the ByteArrayStream class.

     @param data The array to wrap into a stream.
     */
    public ByteArrayStream(byte[] data) {
        this.data = data;
    }

    /**
     Creates a source stream.

     @return The source result.
     */
    @Override
    public RasterSource createSource() {
        RasterSource result = new RasterSource();

        try {
            result.length = data.length;
            result.data = data;
            result.errorCode = 0;
        } catch (RuntimeException e) {
            result.errorMessage = e.toString();
            result.errorCode = 2;
        }

        return result;
    }
}
