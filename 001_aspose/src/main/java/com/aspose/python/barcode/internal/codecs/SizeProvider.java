/*
 * Extends DataSink with three long-valued queries: encoded and raw measures of a PixelContext, and
 * a buffer size.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;

public interface SizeProvider extends DataSink {

    public long measureEncoded(PixelContext src);

    public long measureRaw(PixelContext src);

    public long getBufferSize();
}
