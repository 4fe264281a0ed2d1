package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;

/**
 * Allocates the byte buffers the strip decoders work in.
 */
public final class BufferPool {
    private BufferPool() {
    }

    /** A zeroed buffer of the size; sizes beyond an array's reach are out of memory. */
    public static byte[] allocate(long size) {
        if (size < 0 || size > Integer.MAX_VALUE - 8) {
            throw new OutOfMemoryException();
        }
        return new byte[(int) size];
    }
}
