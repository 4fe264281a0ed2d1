/*
 * Declares a single callback that receives a PixelContext and returns nothing.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;

public interface DataSink {

    void apply(PixelContext src);
}
