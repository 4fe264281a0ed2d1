/*
 * Helpers that load, copy and render raster images into the renderer's own RasterImage and Bitmap
 * types. The two load methods rewind the input stream, decode it, re-encode the decoded image into
 * a ByteStream with RasterStreamFactory, and reopen that stream. loadImageFit may resize the image
 * first. The other methods copy pixels into new Bitmaps, either row by row through PixelRows or
 * through a pixel processor driven by RenderCache.
 */
package com.aspose.python.pdf.internal.imaging.internal.render4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelRows;
import com.aspose.python.pdf.internal.imaging.internal.encoding.RasterStreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PremultiplyingProcessor;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RenderCache;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PaletteData;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * Class for image help utils.
 */
public final class ImageUtils {
    private ImageUtils()
    {
    }

    /**
 * Loads image using bitmap.
 *
 * @param imageStream Arbitrary image stream.
 * @return Loaded image.
 */
    public static com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage loadImage(ImageStream imageStream)
    {
        // The stream is rewound first so a stream that was read before still decodes from its
        // first byte.
        imageStream.setPosition(0L);
        
        RasterImage aImage = (RasterImage)Image2.loadFromStart(imageStream);
        ByteStream result;
        try
        {
            result = RasterStreamFactory.createStream(aImage);
            
        }
        finally
        {
            // The decoded image is closed before returning, so the result depends only on the
            // re-encoded ByteStream.
            aImage.close();
        }
        
        // The newly written stream is rewound so openStream reads it from the start.
        result.setPosition(0L);
        
        return com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage.openStream(result);
    }

    /**
 * Loads image using bitmap.
 *
 * @param imageStream Arbitrary image stream.
 * @param bounds      The bounds.
 * @return Loaded image.
 */
    public static com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage loadImageFit(ImageStream imageStream, RectangleF bounds)
    {
        imageStream.setPosition(0L);
        
        RasterImage aImage = (RasterImage)Image2.loadFromStart(imageStream);
        ByteStream result;
        try
        {
            Size2 size = aImage.getSize();
            // The image is resized only when a dimension differs from the bounds by more than
            // about five percent in either direction. For example, width 100 against a bound of
            // 200 gives 100/200 = 0.5, which is below 0.95, so it resizes. Width 98 against a
            // bound of 100 gives 0.98 and 1.02, so it does not.
            if (exceedsRatio(size.getWidth(), bounds.getWidth()) || exceedsRatio(size.getHeight(), bounds.getHeight()))
            {
                // The bounds are cast to int, which truncates the target size. A width of 199.7,
                // for example, becomes 199.
                aImage.resize((int)bounds.getWidth(), (int)bounds.getHeight(), 10);
            }
            
            result = RasterStreamFactory.createStream(aImage);
        }
        finally
        {
            aImage.close();
        }
        
        result.setPosition(0L);
    
        return com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage.openStream(result);
    }
    
    /**
     * Tests both ratios so that a size that is too small and a size that is too large are both
     * caught by the same 0.95 limit.
     */
    private static boolean exceedsRatio(float size, float target)
    {
        return (size / target < 0.95f) || (target / size < 0.95f);
    }

    /**
 * Creates raster image from image using bitmap.
 *
 * @param image Image to render it
 * @return Rasterized image with bitmap
 */
    @Deprecated
    public static com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage rasterize(Image2 image)
    {
        // Only RasterImage inputs are handled. Any other Image2 raises NotSupportedException
        // before anything is allocated.
        if (!(image instanceof RasterImage))
        {
            throw new NotSupportedException("Only raster images are supported at the moment");
        }

        RasterImage rasterImage = ((RasterImage) (image));
        // Reads all pixels of the image's bounds as ARGB ints and writes them into a bitmap of the
        // same size. The bitmap is disposed only if that write throws.
        int[] pixels = rasterImage.loadArgb32Pixels(rasterImage.getBounds());
        Bitmap bitmap = new Bitmap(rasterImage.getWidth(), rasterImage.getHeight());
        boolean failed = true;

        try
        {
            PixelRows.writeRow(bitmap, pixels, rasterImage.getBounds(), rasterImage.getPalette());
            failed = false;
        }
        finally
        {
            if (failed)
            {
                bitmap.dispose();
            }
        }

        return bitmap;
    }

    /**
 * Rasterize area of bitmap.
 *
 * @param bitmap The bitmap.
 * @return Internal bitmap.
 */
    public static Bitmap transformBitmap(Bitmap bitmap, Rectangle2 area)
    {
        int count = area.getHeight();
        // A single row buffer of the area's width is reused for every row. The source and target
        // rectangles are one pixel high and only their Y values change in the loop.
        int[] pixels = new int[area.getWidth()];

        Rectangle2 sourceRectangle = new Rectangle2(area.getX(), 0, area.getWidth(), 1);
        Rectangle2 targetRectangle = new Rectangle2(0, 0, area.getWidth(), 1);

        // The result keeps the source's pixel format, resolution and palette, so indexed data
        // written back keeps its meaning.
        Bitmap result = new Bitmap(area.getWidth(), area.getHeight(), bitmap.getPixelFormat());
        result.setResolution(bitmap.getDpiX(), bitmap.getDpiY());

        PaletteData aPalette = bitmap.getPalette();
        result.applyPalette(aPalette);

        ColorPalette2 palette = null;
        // The palette is rebuilt as an array of ARGB ints in entry order for writeRow. If the
        // source has no palette, writeRow receives null.
        if (aPalette != null)
        {
            ArgbColor[] entries = aPalette.getEntries();
            int[] values = new int[entries.length];
            int index = 0;
            for (ArgbColor p : entries)
            {
                values[index++] = p.getArgb();
            }
            palette = new ColorPalette2(values);
        }

        for (int i = 0, y = area.getY(); i < count; i++, y++)
        {
            sourceRectangle.setY(y);
            targetRectangle.setY(i);

            PixelRows.readRow(bitmap, pixels, sourceRectangle);

            PixelRows.writeRow(result, pixels, targetRectangle, palette);
        }

        return result;
    }

    /**
     * Receives pixel areas from RenderCache.render and writes each area into the target bitmap
     * through the image's palette. The location and offset arguments are not used.
     */
    private static class PaletteProcessor implements ArgbPixelProcessor
    {
        private final Bitmap bitmap;
        private final ColorPalette3 palette;

        PaletteProcessor(Bitmap bitmap, ColorPalette3 palette)
        {
            this.bitmap = bitmap;

            this.palette = palette;
        }

        @Override
        public void process(Rectangle2 area, int[] pixels, Point2 location, Point2 offset)
        {
            PixelRows.writeRow(bitmap, pixels, area, this.palette);
        }
    }

    /**
 * Render partial image.
 *
 * @param image The image object.
 * @return Temporary image bitmap.
 */
    @Deprecated
    public static com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage renderImage(Image2 image)
    {
        if (!(image instanceof RasterImage))
        {
            throw new NotSupportedException("Only raster images are supported at the moment");
        }

        // The returned bitmap has the image's width and height and is filled by the render call
        // below.
        RasterImage bitmapCachedImage = ((RasterImage) (image));
        Bitmap bitmap = new Bitmap(bitmapCachedImage.getWidth(), bitmapCachedImage.getHeight());
        PaletteProcessor pixelProcessor = new PaletteProcessor(bitmap, bitmapCachedImage.getPalette());

        boolean premultipliedAlpha = bitmapCachedImage.getPremultiplyComponents();

        ArgbPixelProcessor pixelProcessorPremultiply = pixelProcessor;

        // For premultiplied images, the writer is wrapped so pixels pass through
        // PremultiplyingProcessor before reaching the bitmap.
        if (premultipliedAlpha)
        {
            pixelProcessorPremultiply = new PremultiplyingProcessor(pixelProcessorPremultiply);
        }
        // The image is put into the shared cache under a key that combines the cache's and the
        // image's hash codes. It is then rendered over its full bounds through the processor
        // chain.
        RenderCache renderCache = RenderCache.getInstance();
        renderCache.put(bitmapCachedImage, renderCache.hashCode() ^ bitmapCachedImage.hashCode());
        renderCache.render(bitmapCachedImage, bitmapCachedImage.getBounds(), pixelProcessorPremultiply);
        return bitmap;
    }
}
