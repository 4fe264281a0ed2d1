/*
 * Extends CloseableIterator with encode, which takes an int buffer, a PixelContext and two
 * PixelSink targets, and adds a no-argument reset.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;

public interface Encoder extends CloseableIterator {

    public void encode(int[] buffer, PixelContext src, PixelSink target, PixelSink palette);

    public void reset();
}
