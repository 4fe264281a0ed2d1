package com.aspose.python.pdf.internal.imaging.internal.streams;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * A stream that works over another one, its base stream.
 */
public interface StreamWrapper {
    ByteStream getBaseStream();
}
