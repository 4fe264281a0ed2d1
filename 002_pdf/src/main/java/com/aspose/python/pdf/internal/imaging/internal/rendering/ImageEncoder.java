package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.PngOptions;

/**
 * Encodes the part of a raster image inside bounds into a new in-memory stream, in the format of
 * options, or as PNG when none are given, so that the bytes can be kept in a scene element.
 */
public final class ImageEncoder {
    private ImageEncoder() {
    }

    public static ImageStream encode(RasterImage image, Rectangle2 bounds, ImageOptionsBase options) {
        ImageStream stream = new ImageStream();
        image.saveTo(stream, options != null ? options : new PngOptions(), bounds);
        return stream;
    }
}
