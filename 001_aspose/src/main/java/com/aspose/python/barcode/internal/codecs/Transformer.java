/*
 * Declares one method taking a byte array plus result and original PixelFormat values.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public interface Transformer {

    void transform(byte[] data, PixelFormat resultFormat, PixelFormat originalFormat);
}
