package com.aspose.python.pdf.internal.imaging.internal.compression;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.io.InputStream;
import java.util.zip.InflaterInputStream;

/**
 * Reads the inflated bytes of a zlib stream (2-byte header, deflate data, Adler-32), such as a CDR
 * file's compressed "cmpr" chunk. The source stream stays open.
 */
public class ZLibStream implements Disposable {
    private final InflaterInputStream input;

    /**
     * @param source the compressed data, read from its current position
     * @param mode   the stream's mode as the CDR reader passes it (1, decompressing)
     */
    public ZLibStream(ByteStream source, int mode) {
        final InputStream sourceInput = source.toInputStream();
        this.input = new InflaterInputStream(new InputStream() {
            @Override
            public int read() throws java.io.IOException {
                return sourceInput.read();
            }

            @Override
            public int read(byte[] b, int off, int len) throws java.io.IOException {
                return sourceInput.read(b, off, len);
            }
        });
    }

    /**
     * Reads up to count inflated bytes; returns 0 at the end of the data.
     */
    public int read(byte[] buffer, int offset, int count) {
        try {
            int total = 0;
            while (total < count) {
                int n = input.read(buffer, offset + total, count - total);
                if (n <= 0) {
                    break;
                }
                total += n;
            }
            return total;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void dispose() {
        try {
            input.close();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
