package com.aspose.python.pdf.internal.font;

import java.io.InputStream;

/**
 * Where the bytes of a font program come from: a file or bytes held in memory.
 */
public abstract class FontByteSource {
    /**
     * Opens a new stream over the font bytes; the caller closes it.
     */
    public abstract InputStream openStream();

    /** Whether the reader closes the stream openStream gives: always, as each call opens a new stream. */
    public boolean isCloseable() {
        return true;
    }
}
