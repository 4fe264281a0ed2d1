/*
 * Exposes a rendered SVG source as a raster pixel loader of a known size. Initialization takes the
 * size the SVG declares, or falls back to the size of a rasterized surface, and creates an empty
 * raster of that size. Every pixel and raw-data request is passed on to that raster. drawTo
 * rasterizes the page and renders it into the raster, and cropTo resizes the source and then
 * initializes again.
 */
package com.aspose.python.pdf.internal.imaging.internal.svgloader;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.sources.RenderSource;
import com.aspose.python.pdf.internal.imaging.internal.render6.SvgUtils;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.PartialArgb32PixelLoader;
import com.aspose.python.pdf.internal.graphics.PartialRawDataLoader;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.RasterImagePixelLoader;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.loaders.EmptyRasterImage;
import com.aspose.python.pdf.internal.drawing3.Dimensions;
import com.aspose.python.pdf.internal.rendering.RenderOptions;
import com.aspose.python.pdf.internal.rendering.Renderer;

public class RasterImageLoader implements RasterImagePixelLoader
{
    private final ImageLoadOptions dataSource;
    private final RenderSource source;
    private int width;
    private int height;
    private PageElement cache;
    /**
     * Receives every delegated pixel call; initialize replaces it whenever the size is recomputed.
     */
    private RasterImagePixelLoader loader;

    public RasterImageLoader(RenderSource source, ImageLoadOptions dataSource)
    {
        this.dataSource = dataSource;
        this.source = source;
        // Runs at construction, so width, height and loader are set before any pixel request.
        initialize();
    }

    public final int getWidth()
    {
        return width;
    }

    public final int getHeight()
    {
        return height;
    }

    public final PageElement getCache()
    {
        return cache;
    }

    public final void setCache(PageElement value)
    {
        cache = value;
    }

    /**
     * Throws when the current loader is not a RasterImage.
     */
    public RasterImage getRasterImage()
    {
        RasterImage rasterImage = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.as(loader, RasterImage.class);
        if (rasterImage == null) {
            throw new InvalidCastException("Failed to cast data loader to rasterImage");
        }
        return rasterImage;
    }

    @Override
    public boolean isRawDataAvailable()
    {
        return loader.isRawDataAvailable();
    }

    @Override
    public RawDataSettings getRawDataSettings()
    {
        return loader.getRawDataSettings();
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle2 rectangle, PartialArgb32PixelLoader data)
    {
        loader.loadPartialArgb32Pixels(rectangle.Clone(), data);
    }

    @Override
    public void loadRawData(Rectangle2 area, RawDataSettings dataSettings, PartialRawDataLoader data)
    {
        loader.loadRawData(area.Clone(), dataSettings, data);
    }

    public void drawTo(Renderer renderer)
    {
        RenderOptions renderOptions = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.as(renderer, RenderOptions.class);
        // The render options are null when the renderer is not a RenderOptions; a fresh surface is
        // rasterized on each call.
        SvgUtils.renderPage(createSurface(), getRasterImage(), renderOptions);
    }

    private void initialize()
    {
        // A zero width or zero height makes the loader take the rasterized surface's pixel size
        // instead.
        Size2 size = SvgUtils.getSvgSize(source);
        // Fall back to the rasterized surface size when the SVG declares no usable size
        if (size.getWidth() == 0 || size.getHeight() == 0)
        {
            PageElement surface = createSurface();
            size = new Size2(surface.getWidthPixels(), surface.getHeightPixels());
        }

        this.width = size.getWidth();
        this.height = size.getHeight();
        this.loader = new EmptyRasterImage(size.getWidth(), size.getHeight());
    }

    /**
     * When the load options are not Dimensions, a target size of 0 by 0 is passed to the
     * rasterizer.
     */
    public final PageElement createSurface()
    {
        Dimensions dimensions = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.as(dataSource, Dimensions.class);
        int targetWidth = dimensions == null ? 0 : dimensions.getWidth();
        int targetHeight = dimensions == null ? 0 : dimensions.getHeight();
        return SvgUtils.rasterize(this.source.getPageElement(), targetWidth, targetHeight);
    }

    public final void cropTo(int cropLeft, int cropTop, int width, int height)
    {
        SvgUtils.scaleSvgSize(source, cropLeft, cropTop, width, height);
        // Initializes again so width, height and the empty raster follow the cropped size.
        initialize();
    }
}
