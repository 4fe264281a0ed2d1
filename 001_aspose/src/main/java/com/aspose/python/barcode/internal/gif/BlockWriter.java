/*
 * Writes one GIF block's bytes to a byte stream.
 */
package com.aspose.python.barcode.internal.gif;

import com.aspose.python.barcode.internal.io.ByteStream;

public interface BlockWriter {
    void write(ByteStream stream);
}
