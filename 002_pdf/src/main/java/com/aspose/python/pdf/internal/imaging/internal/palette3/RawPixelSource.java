package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.RasterImage;

/**
 * Pixel storage that several images can read: each image gets a decoder view over it.
 */
public interface RawPixelSource {
    /**
     * Gets the decoder through which the destination image reads and writes the stored pixels.
     */
    ImageDecoder getView(RasterImage destination);
}
