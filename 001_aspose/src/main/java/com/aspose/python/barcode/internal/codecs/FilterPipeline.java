/*
 * Extends Codec with readPixels, which takes a PixelContext and a ScanlineFilter target.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;

public interface FilterPipeline extends Codec {

    void readPixels(PixelContext src, ScanlineFilter target);
}
