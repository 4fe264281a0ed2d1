package com.aspose.python.pdf.internal.engine.metered.billing.internals;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Provides static helper methods for stream operations, such as copying data from one stream to another.
 */
public class StreamHelper {
    /**
     * Copies the contents of the source stream to the destination stream using the default buffer size.
     *
     * @param source      The stream to read data from.
     * @param destination The stream to write data to.
     */
    public static void copyTo(Stream source, Stream destination) {
        // The default buffer is 81920 bytes (80 × 1024).
        StreamHelper.copyTo(source, destination, 81920);
    }

    /**
     * Copies the contents of the source stream to the destination stream using the specified buffer size.
     *
     * @param source      The stream to read data from.
     * @param destination The stream to write data to.
     * @param bufferSize  The size of the buffer to use for copying.
     */
    public static void copyTo(Stream source, Stream destination, int bufferSize) {
        // A seekable source is flushed and rewound to 0, so the whole stream is copied whatever
        // its current position; a non-seekable source is copied from where it stands.
        if (source.canSeek()) {
            source.flush();
            source.setPosition(0L);
        }

        // Copy the data
        byte[] buffer = new byte[bufferSize];
        int bytesRead;
        // The loop ends when read returns 0. The destination is neither flushed nor closed; both
        // streams stay owned by the caller.
        while ((bytesRead = source.read(buffer, 0, buffer.length)) != 0) {
            destination.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Copies the contents of the source stream to the destination stream using the default buffer size.
     *
     * @param source      The stream to read data from.
     * @param destination The stream to write data to.
     * @throws IOException If an I/O error occurs.
     */
    public static void copyTo(Stream source, OutputStream destination) throws IOException {
        // Uses the same 81920-byte default as the Stream overload.
        StreamHelper.copyTo(source, destination, 81920);
    }

    /**
     * Copies the contents of the source stream to the destination stream using the specified buffer size.
     *
     * @param source      The stream to read data from.
     * @param destination The stream to write data to.
     * @param bufferSize  The size of the buffer to use for copying.
     * @throws IOException If an I/O error occurs.
     */
    public static void copyTo(Stream source, OutputStream destination, int bufferSize) throws IOException {
        // Uses the same flush-and-rewind rule as the Stream overload.
        if (source.canSeek()) {
            source.flush();
            source.setPosition(0L);
        }

        // Copy the data
        byte[] buffer = new byte[bufferSize];
        int bytesRead;
        // The loop ends when read returns 0. An IOException from the OutputStream propagates to
        // the caller, and the destination is not flushed or closed.
        while ((bytesRead = source.read(buffer, 0, buffer.length)) != 0) {
            destination.write(buffer, 0, bytesRead);
        }
    }
}
