/*
 * Opens a RasterImage from a ByteStream, starting at an offset that is 0 by default. The stream is
 * wrapped in a StreamContainer, and the container goes to ResourceReleaser whether opening returns
 * or throws.
 */
package com.aspose.python.barcode.internal.imageutil;

import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteStream;

public class ImageLoader {

    public static RasterImage load(ByteStream stream, ItemState state) {
        return load(stream, 0L, state);
    }

    public static RasterImage load(ByteStream stream, long offset, ItemState state) {
        StreamContainer container = new StreamContainer(stream, offset, false);
        try {
            return RasterImage.openImage(container, state);
        } finally {
            // Runs on both success and failure; only the container's base stream is examined
            // there.
            ResourceReleaser.release(container);
        }
    }
}
