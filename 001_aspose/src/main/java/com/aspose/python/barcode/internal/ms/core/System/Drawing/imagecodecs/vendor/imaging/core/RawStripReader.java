/*
 * Reads count bytes starting at offset from a shared stream into a RasterSource, and marks a short
 * read with an error code instead of throwing.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.codecs.SourceProvider;
import com.aspose.python.barcode.internal.io.ByteStream;

/**
 * Reads a range of uncompressed strip bytes from the image stream.
 */
public class RawStripReader implements SourceProvider {
    private final ByteStream stream;
    private final long offset;
    private final int count;

    public RawStripReader(ByteStream stream, long offset, int count) {
        this.stream = stream;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public RasterSource createSource() {
        RasterSource result = new RasterSource();
        byte[] data = new byte[Math.max(count, 0)];
        int total = 0;
        // Locking the stream keeps the seek and the reads together when other readers share the
        // same stream.
        synchronized (stream) {
            stream.setPosition(offset);
            while (total < data.length) {
                int n = stream.read(data, total, data.length - total);
                if (n <= 0) {
                    break;
                }
                total += n;
            }
        }
        result.data = data;
        result.length = total;
        // A short read keeps the full-size array but reports only the bytes read: count 100 at
        // offset 1000 with 60 bytes left gives length 60, code 2 and an end of 1060.
        if (total < data.length) {
            result.errorCode = 2;
            result.errorMessage = "The strip data ends at " + (offset + total) + ", before its expected end.";
        }
        return result;
    }
}
