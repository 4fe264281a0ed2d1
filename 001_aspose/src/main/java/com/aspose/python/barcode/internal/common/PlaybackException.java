package com.aspose.python.barcode.internal.common;

/**
 * Thrown when a metafile record fails to play; it aborts the whole playback and carries the
 * record's error as its cause.
 */
public class PlaybackException extends RuntimeException {
    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
