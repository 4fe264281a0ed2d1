package com.aspose.python.pdf.internal.imaging.internal.emfplayer;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.contentbuilder.ContentWriter;

/**
 * Stand-in for the player of the EMF+ records an EMF comment carries. The EMF+ record player (a
 * renderer of its own) is not part of these sources (see the README), so no EMF+ record is
 * played: parse throws, the EMF player then drops the EMF+ state and plays the EMF records
 * around the comment.
 */
public class TransformParser {
    public TransformParser(byte[] data, int recordIndex, ContentWriter tracker) {
    }

    /** Plays the EMF+ records of the comment; not supported here. */
    public void parse() {
        throw new NotSupportedException("Playing EMF+ records is not supported.");
    }

    /** Whether the EMF+ end-of-file record was played; never, since no record is played. */
    public boolean isReady() {
        return false;
    }

    /**
     * Whether playing stopped at a faulty record; no record is read, and the failure of parse is
     * the exception it throws.
     */
    public boolean hasError() {
        return false;
    }
}
