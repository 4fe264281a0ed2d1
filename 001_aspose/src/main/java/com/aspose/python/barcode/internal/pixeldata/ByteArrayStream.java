package com.aspose.python.barcode.internal.pixeldata;

import com.aspose.python.barcode.internal.codecs.SourceProvider;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SourceResult;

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
    public SourceResult createSource() {
        SourceResult result = new SourceResult();

        try {
            result.length = data.length;
            result.data = data;
            result.status = 0;
        } catch (RuntimeException e) {
            result.errorMessage = e.toString();
            result.status = 2;
        }

        return result;
    }
}
