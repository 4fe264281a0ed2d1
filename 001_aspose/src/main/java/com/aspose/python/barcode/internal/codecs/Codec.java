/*
 * Declares a support check, a RawDataSettings getter, and readRawData, which takes a PixelContext,
 * settings and a ScanlineWriter target.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;

public interface Codec {

    boolean isSupported();

    RawDataSettings getOptions();

    void readRawData(PixelContext src, RawDataSettings options, ScanlineWriter target);
}
