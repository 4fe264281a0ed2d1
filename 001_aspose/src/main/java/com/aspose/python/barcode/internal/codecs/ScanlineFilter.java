/*
 * Declares one callback taking a PixelContext, an int array and two PixelSink arguments, the same
 * signature as ScanlineFilterBuilder.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;

public interface ScanlineFilter {

    void accept(PixelContext contextRegion, int[] blockRegion, PixelSink source, PixelSink source2);
}
