package com.aspose.python.pdf.internal.imaging.internal.jp2;

import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.io.ByteArrayOutputStream;

/**
 * The JPEG 2000 data a decoder reads: the whole stream from offset 0, read in chunks of at most
 * bufferSize bytes.
 */
public class Jp2Stream {
    private final ByteStream stream;
    private final long bufferSize;

    public Jp2Stream(ByteStream stream, long bufferSize) {
        this.stream = stream;
        this.bufferSize = bufferSize;
    }

    public ByteStream getBaseStream() {
        return stream;
    }

    /**
     * Reads the stream from its start to its end and leaves it rewound to 0.
     */
    public byte[] toByteArray() {
        stream.seek(0L, 0);
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] chunk = new byte[(int) Math.max(1L, Math.min(bufferSize, 1L << 20))];
        int count;
        while ((count = stream.read(chunk, 0, chunk.length)) > 0) {
            result.write(chunk, 0, count);
        }
        stream.seek(0L, 0);
        return result.toByteArray();
    }
}
