/*
 * Declares a single callback that writes an object's content to a byte stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.blockio;

import com.aspose.python.pdf.internal.fileio.ByteStream;

public interface BlockWriter {
    void writeTo(ByteStream stream);
}
