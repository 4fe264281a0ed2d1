/*
 * Declares creation of a RasterImage from a StreamContainer and an ItemState; ImageMatcher exposes
 * an instance through getImageFactory.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.StreamContainer;

public interface ImageFactory {
    RasterImage createImage(StreamContainer container, ItemState options);
}
