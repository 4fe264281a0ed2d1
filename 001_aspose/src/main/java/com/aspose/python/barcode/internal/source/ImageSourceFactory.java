/*
 * Creates raster image sources for TIFF: createSource wraps a new TiffFrame of the requested width
 * and height in a TiffRasterImage when the options are TiffOptions.
 */
package com.aspose.python.barcode.internal.source;

import com.aspose.python.barcode.internal.tiff2.TiffFrame;
import com.aspose.python.barcode.internal.tiff.TiffRasterImage;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;
import com.aspose.python.barcode.internal.codecs.ImageFactory;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageOptions;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ImageSourceFactory implements ImageFactory {
    @Override
    public RasterImage createSource(ImageStream imageStream, ImageOptions imageOptions, int width, int height) {
        TiffRasterImage rasterSource = null;

        // The cast result is null-checked. For options that are not TiffOptions the method returns
        // null, so callers must handle a null image.
        TiffOptions imageTiffOptions = NumberUtil.tryCast(imageOptions, TiffOptions.class);
        if (imageTiffOptions != null) {
            rasterSource = new TiffRasterImage(new TiffFrame(imageTiffOptions, width, height));
        }

        return rasterSource;
    }
}
