/*
 * Declares two ways of obtaining a SharedStream from a ByteStream, resolve with an extra boolean
 * and resolveDefault without it, plus store, which takes a SharedStream.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.imaging.SharedStream;
import com.aspose.python.barcode.internal.io.ByteStream;

public interface Resolver {
    SharedStream resolve(ByteStream stream, boolean flag);
    SharedStream resolveDefault(ByteStream stream);
    void store(SharedStream sharedStream);
}
