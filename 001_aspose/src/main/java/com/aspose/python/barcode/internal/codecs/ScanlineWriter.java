/*
 * Declares two callbacks over a PixelContext, a byte array and two PixelSink arguments, where
 * writeRowsUnsupported also takes PixelSettings; Codec.readRawData takes this type as its target.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;

public interface ScanlineWriter {
    void writeRows(PixelContext sourceArea, byte[] bytes, PixelSink target, PixelSink resource);

    void writeRowsUnsupported(PixelContext sourceArea, byte[] bytes, PixelSink target, PixelSink resource,
               PixelSettings pixelSettings);
}
