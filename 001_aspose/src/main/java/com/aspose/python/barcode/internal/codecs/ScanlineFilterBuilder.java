/*
 * Declares, as a separate type, one callback with the same parameters as ScanlineFilter: a
 * PixelContext, an int array and two PixelSink arguments.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;

public interface ScanlineFilterBuilder {

    void accept(PixelContext contextRegion, int[] blockRegion, PixelSink source, PixelSink source2);
}
