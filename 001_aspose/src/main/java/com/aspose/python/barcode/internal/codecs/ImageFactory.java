/*
 * Declares one method that returns a RasterImage, given an ImageStream, ImageOptions, an int
 * length and a further int named i.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageOptions;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;

public interface ImageFactory {

    RasterImage createImage(ImageStream stream, ImageOptions options, int length, int i);
}
