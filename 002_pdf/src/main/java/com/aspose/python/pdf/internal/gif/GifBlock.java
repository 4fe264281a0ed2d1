package com.aspose.python.pdf.internal.gif;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * A block of a GIF stream (an image frame or an extension), written in the stream's order when
 * the image is saved.
 */
public interface GifBlock {
    /**
     * Writes the whole block, introducer included, at the stream's position.
     */
    void writeTo(ByteStream stream);
}
