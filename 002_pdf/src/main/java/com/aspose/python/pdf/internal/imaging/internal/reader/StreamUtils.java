package com.aspose.python.pdf.internal.imaging.internal.reader;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Position helpers for the chunk readers.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * Whether the stream has no bytes left.
     */
    public static boolean isEnd(ByteStream stream) {
        return stream.getPosition() >= stream.getLength();
    }

    /**
     * The bytes left after the stream's position (0 past the end).
     */
    public static long remaining(ByteStream stream) {
        return Math.max(0L, stream.getLength() - stream.getPosition());
    }

    /**
     * Moves the stream to an absolute position.
     */
    public static void seekTo(ByteStream stream, long position) {
        stream.setPosition(position);
    }
}
