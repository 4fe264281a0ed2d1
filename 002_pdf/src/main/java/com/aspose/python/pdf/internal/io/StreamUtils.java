package com.aspose.python.pdf.internal.io;

import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Conversions between Java streams and the library's streams.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * Reads the stream to its end into a memory stream positioned at 0, and closes it. A null
     * stream (a resource that was not found) gives null.
     */
    public static MemoryStream toMemoryStream(InputStream stream) {
        if (stream == null) {
            return null;
        }
        try {
            try {
                return new MemoryStream(stream.readAllBytes());
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }
}
