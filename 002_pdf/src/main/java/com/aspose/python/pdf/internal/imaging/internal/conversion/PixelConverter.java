package com.aspose.python.pdf.internal.imaging.internal.conversion;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RawDataLoader;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Gives a region of a raster image as raw bytes in a requested pixel format.
 */
public final class PixelConverter {
    private PixelConverter() {
    }

    /**
     * The region's rows, each packed to whole bytes in the pixel format, one after another; the
     * image converts from its own format as it loads them.
     */
    public static byte[] convert(RasterImage image, Rectangle2 rect, PixelFormat pixelFormat) {
        RawDataSettings settings = new RawDataSettings();
        settings.setPixelDataFormat(pixelFormat);
        settings.setLineSize((int) (((long) rect.getWidth() * pixelFormat.getBitsPerPixel() + 7) / 8));
        RawDataLoader loader = new RawDataLoader(rect, settings);
        image.loadRawData(rect, settings, loader);
        return loader.data();
    }
}
