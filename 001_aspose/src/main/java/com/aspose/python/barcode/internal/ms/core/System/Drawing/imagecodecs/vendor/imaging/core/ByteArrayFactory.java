package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;

/**
 * Allocates byte arrays whose size is computed as a long.
 */
public class ByteArrayFactory {
    /**
     * A size beyond the largest Java array is reported as OutOfMemoryException.
     */
    public static byte[] create(long length) {
        if (length < 0 || length > Integer.MAX_VALUE - 8) {
            throw new OutOfMemoryException();
        }
        return new byte[(int) length];
    }
}
