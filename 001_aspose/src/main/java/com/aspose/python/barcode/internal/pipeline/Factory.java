/*
 * Declares creation of a RasterImage from a StreamContainer, ImageOptionsBase settings, and an int
 * width and height; FormatHandler exposes an instance through getFactory.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.imaging.ImageOptionsBase;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.StreamContainer;

public interface Factory {
    RasterImage create(StreamContainer container, ImageOptionsBase imageOptions, int width, int height);
}
