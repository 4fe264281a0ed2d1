/*
 * Static helpers over Stream: the three copy methods all delegate to Stream.copyTo, and
 * readAllBytes gathers what remains of a stream into a new array.
 */
package com.aspose.python.pdf.internal.units;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.ByteArrayOutputStream;

/**
 * Copies and reads streams, from their current positions to their ends.
 */
public final class StreamHelper {
    private StreamHelper() {
    }

    public static void copyTo(Stream source, Stream target) {
        source.copyTo(target);
    }

    public static void copy(Stream source, Stream target) {
        source.copyTo(target);
    }

    public static void copyStream(Stream source, Stream target) {
        source.copyTo(target);
    }

    public static byte[] readAllBytes(Stream source) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[81920];
        int read;
        // The loop ends at the first read that returns zero or less; the 81920-byte buffer only
        // bounds each chunk, not the total read.
        while ((read = source.read(buffer, 0, buffer.length)) > 0)
            output.write(buffer, 0, read);
        return output.toByteArray();
    }
}
