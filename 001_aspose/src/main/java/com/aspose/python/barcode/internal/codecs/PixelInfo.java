/*
 * Declares getters for width, height, a Point2 stride, and a PixelContext that is returned as the
 * format.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Point2;

public interface PixelInfo {

    Point2 getStride();

    PixelContext getFormat();

    int getWidth();

    int getHeight();
}
