/*
 * Turns a PageElement tree into pixels and then into an image or a stream. The pixel paths draw
 * the tree onto a 96 DPI Bitmap through createBitmap and read its ARGB pixels. When no background
 * colour is set, they turn all-zero pixels white, then write the pixels into a RasterImage built
 * from cloned options. rasterize switches to renderFallback, which draws the tree straight onto
 * the image through ImageGraphics, when the buffer is limited, the size estimate overflows or the
 * pixel path fails. applyPlacement is shared by the page rasterizers to map source bounds onto the
 * page area.
 */
package com.aspose.python.pdf.internal.imaging.internal.render3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.filters.PixelFilter;
import com.aspose.python.pdf.internal.imaging.internal.rendering.PixelReader;
import com.aspose.python.pdf.internal.imaging.internal.paths.ContentRenderer;
import com.aspose.python.pdf.internal.imaging.internal.rendering2.GraphicsNodeRenderer;
import com.aspose.python.pdf.internal.imaging.internal.cache2.CachedRasterImage2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.graphics.ImageGraphics;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.ResolutionImage;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.errors.ImageCreationException;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;
import com.aspose.python.pdf.internal.tiff2.PngOptions;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Static helper for rasterizing vector content to pixels.
 */
public final class VectorRasterizer {
    private VectorRasterizer() {
    }

    /**
     * Renders a page element to a stream using image options.
     */
    public static void render(Object target, PageElement element, ByteStream stream,
                              ImageOptionsBase options, boolean replace) {
        // Single-element arrays act as out parameters that collectArgbPixels fills with the
        // bitmap's width and height.
        int[] width = new int[]{0};
        int[] height = new int[]{0};
        int[] pixels = collectArgbPixels(element, options.getVectorRasterizationOptions(), replace, width, height);
        // The pixels go into a new image built from cloned options whose source is the given
        // stream.
        renderPixelsTo(target, stream, options, width[0], height[0], pixels);
    }

    /**
     * Rasterizes a resolution image to a target raster image.
     */
    public static RasterImage rasterize(ResolutionImage resolution, ImageOptionsBase options, Rectangle2 area) {
        PageElement element = resolution.createRasterSource(options, 1, area);
        // An empty background colour asks for all-zero pixels to become white in the result.
        boolean replace = options.getVectorRasterizationOptions().getBackgroundColor().isEmpty();
        // int arithmetic can overflow: 30000 by 30000 by 4 is 3.6 billion, which wraps to
        // -694967296 and sends the call to the fallback.
        int estimated = area.getWidth() * area.getHeight() * 4;

        if (resolution.getBufferSettings().isLimited() || estimated < 0) {
            ImageOptionsBase copy = options.deepClone();
            // The copy's hint is clamped to the image's hint when it is larger or not positive:
            // hints of 0 or 512 against an image hint of 256 both become 256.
            if (copy.getBufferSizeHint() > resolution.getBufferSizeHint() || copy.getBufferSizeHint() <= 0) {
                copy.setBufferSizeHint(resolution.getBufferSizeHint());
            }

            return renderFallback(resolution.getTag(), element, copy, replace);
        }

        // Fall back to drawing directly on the image when the pixel buffer cannot be built.
        try {
            return rasterizeWithPixels(resolution.getTag(), element, options, replace);
        } catch (ArgumentException ex) {
            // ArgumentException comes from createBitmap when the Bitmap cannot be built; the other
            // two catches cover running out of memory and a negative width times height when
            // collectArgbPixels allocates its array.
            return renderFallback(resolution.getTag(), element, options, replace);
        } catch (OutOfMemoryError ex) {
            return renderFallback(resolution.getTag(), element, options, replace);
        } catch (NegativeArraySizeException ex) {
            return renderFallback(resolution.getTag(), element, options, replace);
        }
    }

    /**
     * Renders the page into a bitmap and saves it to the stream as PNG.
     */
    public static void renderPage(ResolutionImage resolution, VectorRasterizationOptions options, ByteStream stream) {
        // The image lays its page out for raster options that carry the vector options (PNG, the
        // format written below).
        PngOptions pngOptions = new PngOptions();
        pngOptions.setVectorRasterizationOptions(options);
        // An empty area is passed, and the element's own pixel size decides the bitmap size.
        PageElement element = resolution.createRasterSource(pngOptions, 1, Rectangle2.getEmpty());
        Bitmap bitmap = createBitmap(element, options);
        try {
            // The bitmap is disposed in the finally block even when writing to the stream fails.
            bitmap.writeToStream(stream, ImageFormat2.png());
        } finally {
            bitmap.dispose();
        }
    }

    /**
     * Applies the placement transform and clip to the canvas for the given page size, border and DPI.
     */
    public static void applyPlacement(Canvas canvas, float pageWidth, float pageHeight, float offsetX, float offsetY,
                                      float dpi, RectangleF clipRect, RectangleF cropRect) {
        // Page size and border offsets are converted with NumberUtils.scale at the given DPI
        // before use.
        float pageW = (float) NumberUtils.scale(pageWidth, dpi);
        float pageH = (float) NumberUtils.scale(pageHeight, dpi);
        float offW = (float) NumberUtils.scale(offsetX, dpi);
        float offH = (float) NumberUtils.scale(offsetY, dpi);

        // The crop is used only when both its width and height are positive; a zero or negative
        // side falls back to clipRect.
        final boolean useCrop = cropRect.getWidth() > 0 && cropRect.getHeight() > 0;
        final float w = useCrop ? cropRect.getWidth() : clipRect.getWidth();
        final float h = useCrop ? cropRect.getHeight() : clipRect.getHeight();
        // Scales fit the chosen rectangle to the page: a 400 by 300 rectangle on an 800 by 600
        // page gives xs = 2 and ys = 2.
        final float xs = pageW / w;
        final float ys = pageH / h;

        // The steps are the border offset, then the scale, then removal of the clip origin,
        // followed by removal of the crop origin when a crop is used.
        Matrix2 transform = new Matrix2();
        transform.translate(offW, offH, 0);
        transform.scale(xs, ys, 0);
        transform.translate(-clipRect.getX(), -clipRect.getY(), 0);
        if (useCrop) {
            transform.translate(-cropRect.getX(), -cropRect.getY(), 0);
        }

        canvas.setMatrix(transform);
        // With a positive border the canvas gets a content group covering the page area at the
        // border offset, with its own matrix built from the transform's elements; with no border
        // any content is cleared.
        if (offW > 0 || offH > 0) {
            RectangleF bounds = new RectangleF(offW, offH, pageW, pageH);
            canvas.setContent(ContentGroup.create(bounds));
            canvas.getContent().setMatrix(new Matrix2(transform.getElements()));
        } else {
            canvas.setContent(null);
        }
    }

    private static RasterImage rasterizeWithPixels(Object target, PageElement element, ImageOptionsBase options,
                                                   boolean replace) {
        int[] width = new int[]{0};
        int[] height = new int[]{0};
        int[] pixels = collectArgbPixels(element, options.getVectorRasterizationOptions(), replace, width, height);
        // The image is created at the bitmap's size, so its bounds match the pixel array length.
        RasterImage res = createImage(target, options, width[0], height[0]);
        res.saveArgb32Pixels(res.getBounds(), pixels);
        return res;
    }

    private static RasterImage renderFallback(Object target, PageElement element, ImageOptionsBase options, boolean replace) {
        // The fallback image is sized from the element's pixel size, since no bitmap exists on
        // this path.
        RasterImage res = createImage(target, options, element.getWidthPixels(), element.getHeightPixels());
        ImageGraphics graphics = new ImageGraphics(res);
        graphics.setPageUnit(3);
        graphics.setTextRenderingHint(options.getVectorRasterizationOptions().getTextRenderingHint());
        graphics.setSmoothingMode(options.getVectorRasterizationOptions().getSmoothingMode());

        GraphicsNodeRenderer renderer = new GraphicsNodeRenderer(graphics);
        // The element is drawn at its own width and height, starting at 0,0.
        renderer.computeScale(element, new SizeF(element.getWidth(), element.getHeight()), 0, 0,
                (float) NumberUtils.asDouble(element.getWidth()),
                (float) NumberUtils.asDouble(element.getHeight()));
        // Transparent pixels are replaced afterwards by filtering the image in place over its
        // whole bounds.
        if (replace) {
            PixelFilter processor = new ArgbPixelFilter(res);
            FrameEncoder.processFrame(res.getBounds(), processor, res);
        }

        return res;
    }

    private static Bitmap createBitmap(PageElement element, VectorRasterizationOptions options) {
        ContentRenderer renderer = new ContentRenderer();
        try {
            // The bitmap is created at the element's pixel size with a 96 DPI resolution, the DPI
            // the page rasterizers use for placement.
            Bitmap bitmap = new Bitmap(element.getWidthPixels(), element.getHeightPixels());
            try {
                bitmap.setResolution(96, 96);
                GraphicsContext graphics = GraphicsContext.create(bitmap);
                try {
                    graphics.setRenderHint(3);
                    // With null options neither hint is set on the graphics context.
                    if (options != null) {
                        graphics.setCompositeMode(options.getTextRenderingHint());
                        graphics.setTextMode(options.getSmoothingMode());
                    }

                    renderer.setCanvas(bitmap);
                    renderer.computeFitScale(element, element.getSize(), graphics, 0f, 0f, element.getSize().getWidth(), element.getSize().getHeight());
                } finally {
                    graphics.dispose();
                }
            } catch (RuntimeException | Error e) {
                bitmap.dispose();
                throw e;
            }

            return bitmap;
        } catch (IllegalArgumentException ex) {
            throw new ArgumentException(StringHelper.format("new Bitmap({0}, {1}) caused {2}",
                    new Object[]{element.getWidthPixels(), element.getHeightPixels(), ex.getMessage()}), ex);
        }
    }

    private static int[] collectArgbPixels(PageElement element, VectorRasterizationOptions options, boolean replace,
                                           int[] width, int[] height) {
        Bitmap bitmap = createBitmap(element, options);
        int[] pixels;
        try {
            // The size is read from the bitmap, and its pixels are copied out before the bitmap is
            // disposed in the finally block.
            width[0] = bitmap.getWidth();
            height[0] = bitmap.getHeight();
            pixels = new int[width[0] * height[0]];
            PixelReader.readPixels(bitmap, pixels);
        } finally {
            bitmap.dispose();
        }

        // Replacement runs on the copied array after the bitmap has been disposed.
        if (replace) {
            replaceTransparentPixels(pixels);
        }

        return pixels;
    }

    private static void renderPixelsTo(Object target, ByteStream stream, ImageOptionsBase options,
                                       int width, int height, int[] pixels) {
        // Work happens on a clone, so the caller's options keep their own source and alpha
        // settings; the image is closed before the clone is disposed.
        ImageOptionsBase clone = options.deepClone();
        try {
            clone.setSource(new ColorMap(stream, false));
            clone.setAlphaPreserved(true);
            RasterImage image = (RasterImage) Image2.create(clone, width, height);
            try {
                image.setTag(target);
                image.saveArgb32Pixels(image.getBounds(), pixels);
                image.setPreserveSource(true);
                image.saveTo(stream, clone, Rectangle2.getEmpty());
            } finally {
                image.close();
            }
        } finally {
            if (clone != null) {
                clone.dispose();
            }
        }
    }

    /**
     * If creation fails (Image2.create throws ImageCreationException), a CachedRasterImage2 with a null source is used instead.
     * Either way the result carries the tag and preserves its source.
     */
    private static RasterImage createImage(Object target, ImageOptionsBase options, int width, int height) {
        RasterImage res;
        try {
            // The clone is disposed once Image2.create returns or throws.
            ImageOptionsBase clone = options.deepClone();
            try {
                clone.setSource(new ColorMap());
                clone.setAlphaPreserved(true);
                res = (RasterImage) Image2.create(clone, width, height);
            } finally {
                clone.dispose();
            }
        } catch (ImageCreationException ex) {
            res = new CachedRasterImage2(null, width, height);
        }

        res.setTag(target);
        res.setPreserveSource(true);
        return res;
    }

    private static void replaceTransparentPixels(int[] pixels) {
        // With no background colour set, the page's background is white.
        int color = ColorPacker.getWhite();
        for (int i = 0; i < pixels.length; i++) {
            // Only pixels equal to 0, with every channel zero, are replaced; a pixel with zero
            // alpha but a nonzero colour, such as 0x00FF0000, is kept.
            if (pixels[i] == 0) {
                pixels[i] = color;
            }
        }
    }

    /**
     * Used by renderFallback to apply the same zero-to-white rule to the image regions that
     * FrameEncoder.processFrame hands to it.
     */
    private static class ArgbPixelFilter extends PixelFilter {
        private final RasterImage image;

        public ArgbPixelFilter(RasterImage image) {
            this.image = image;
        }

        @Override
        public long getBytesPerPixel() {
            // Four bytes per pixel match the 32-bit ARGB ints that applyFilter loads and saves.
            return 4;
        }

        @Override
        public void applyFilter(Rectangle2 rectangle) {
            // Each rectangle is loaded, edited and saved back on its own, so regions are processed
            // independently.
            final int[] pixels = image.loadArgb32Pixels(rectangle);
            replaceTransparentPixels(pixels);
            image.saveArgb32Pixels(rectangle, pixels);
        }
    }
}
