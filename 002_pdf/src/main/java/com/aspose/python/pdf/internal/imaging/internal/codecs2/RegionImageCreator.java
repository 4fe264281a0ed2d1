package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.raster.RasterImage;
import com.aspose.python.pdf.internal.tiff2.RawOptions;

/**
 * Builds a RasterImage through create from RawOptions and gives null for other types. The stream
 * is not read, and the method is final.
 */
public class RegionImageCreator implements ImageCreator {
    @Override
    public final Image2 create(OffsetStream offsetStream, ImageOptionsBase imageOptions, int width, int height) {
        RasterImage result = null;
        RawOptions rawOptions = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(imageOptions, RawOptions.class);
        if (rawOptions != null) {
            result = RasterImage.create(rawOptions, width, height);
        }

        return result;
    }
}
