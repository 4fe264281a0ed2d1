/*
 * Declares one method returning a RasterImage from an ImageStream and PixelSettings, taking
 * neither ImageOptions nor int arguments as ImageFactory does.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;

public interface ImageFactoryAlt {

    RasterImage createImage(ImageStream stream, PixelSettings args);
}
