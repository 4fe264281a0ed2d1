/*
 * Copies raster bitmaps into new images that carry a chosen resolution, and wraps any AWT Image as
 * a RasterBitmap. copyWithDpi covers the whole bitmap by passing a rectangle at the origin to
 * copyRegionWithDpi. That method reads the region from the source and hands the data to a new
 * bitmap of the region's size.
 */
package com.aspose.python.barcode.internal.rendering;

import com.aspose.python.barcode.internal.imagefactory.BufferedImageFactory;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.exif.ImageFormat;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class ImageUtils
{
    public static RasterBitmap copyWithDpi(RasterBitmap sourceBmp, int dpi)
    {
        IntRect rect = new IntRect(0, 0, sourceBmp.getWidth2(), sourceBmp.getHeight2());
        return copyRegionWithDpi(sourceBmp, dpi, rect);
    }

    public static RasterBitmap copyRegionWithDpi(RasterBitmap sourceBmp, int dpi, IntRect rect)
    {
        BitmapData srcBits = sourceBmp.lockRegion(rect, 1, dpi);

        BufferedImage created = BufferedImageFactory.create(rect.getWidth(), rect.getHeight(), dpi);
        RasterBitmap copy = new RasterBitmap(created, sourceBmp.getRawFormat());

        // Pixels reach the copy only through this pair of calls: the copy's region is locked
        // first, then unlocked with the BitmapData read from the source.
        copy.lockRegion(rect, 1, dpi);
        copy.unlockRegion(srcBits);

        return copy;
    }

    public static EncodedImage toBitmap(Image image, ImageFormat format, int defaultDpi)
    {
        // A BufferedImage is wrapped as it is, so defaultDpi only affects other Image kinds, which
        // are drawn at the origin onto a new image of their own size.
        if (image instanceof BufferedImage)
        {
            return new RasterBitmap(image, format);
        }
        BufferedImage bitmapImage = BufferedImageFactory.create(image.getWidth(null), image.getHeight(null), defaultDpi);
        Graphics2D graphics = bitmapImage.createGraphics();
        graphics.drawImage(image, 0, 0, null);
        graphics.dispose();
        return new RasterBitmap(bitmapImage, format);
    }
}
