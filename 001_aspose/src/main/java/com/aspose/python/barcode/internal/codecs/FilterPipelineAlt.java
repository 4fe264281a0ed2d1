/*
 * Extends Codec with process, which takes a PixelContext and a ScanlineFilterBuilder target.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;

public interface FilterPipelineAlt extends Codec {
    void process(PixelContext src, ScanlineFilterBuilder target);
}
