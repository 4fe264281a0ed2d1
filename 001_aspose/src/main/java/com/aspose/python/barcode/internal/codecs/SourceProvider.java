/*
 * Declares one no-argument method that returns a RasterSource.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterSource;

public interface SourceProvider {

    RasterSource createSource();
}
