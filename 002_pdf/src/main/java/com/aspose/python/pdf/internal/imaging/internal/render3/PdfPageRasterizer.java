/*
 * Renders a page whose content comes from the source's raster loader into a PageElement tree.
 * renderPage sizes the root from the page size plus both borders, rounded. drawPageContent then
 * attaches a Canvas with an optional background rectangle and a child Canvas. That child holds the
 * first child of the loader's surface, placed by applyPlacement at 96 DPI. renderElement runs on
 * the result whatever the mode.
 */
package com.aspose.python.pdf.internal.imaging.internal.render3;

import com.aspose.python.pdf.internal.imaging.internal.svgloader.RasterImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RendererBase;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.providers.SourceProvider;
import com.aspose.python.pdf.internal.imageoptions.VectorPage;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;

public class PdfPageRasterizer extends RendererBase {
    private final SourceProvider source;
    private final int mode;
    private PageElement canvasSize;
    private Color2 background = Color2.EMPTY;

    public PdfPageRasterizer(SourceProvider source, int mode) {
        this.source = source;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public PageElement getCanvasSize() {
        return this.canvasSize;
    }

    @Override
    public PageElement renderPage(VectorRasterizationOptions pageData, Rectangle2 clip) {
        castPage(VectorPage.class, pageData);

        // The border is added on both sides: a 600 by 800 page with borders 5 and 10 gives 610 by
        // 820 before rounding; no DPI scaling is applied here.
        canvasSize = new PageElement((float) NumberUtils.round(pageData.getPageWidth() + pageData.getBorderX() * 2),
                (float) NumberUtils.round(pageData.getPageHeight() + pageData.getBorderY() * 2));

        drawPageContent((VectorPage) pageData, clip);

        RendererBase.renderElement(canvasSize, source, Color2.EMPTY);
        return canvasSize;
    }

    private void drawPageContent(VectorPage page, Rectangle2 clip) {
        Canvas canvas = new Canvas();
        // canvasSize must already be set by renderPage, since its width and height size the
        // background rectangle.
        this.canvasSize.drawTo(canvas);

        this.background = new Color2(page.getBackgroundColor().toArgb());
        // In mode 0 the background rectangle is added only when the color differs from EMPTY. In mode 1
        // it is added only when the color is not transparent.
        if ((mode == 0 && !Color2.isEqual(this.background, Color2.EMPTY)) || (mode == 1 && !this.background.isTransparent())) {
            ContentGroup bgNode = ContentGroup.create(new RectangleF(0, 0, canvasSize.getWidth(), canvasSize.getHeight()));
            bgNode.setFill(new SolidBrush(this.background));
            canvas.addNode(bgNode);
        }

        RasterImageLoader rasterLoader = source.getRasterLoader();

        PageElement cached;
        // The loader's cache is reused when present; otherwise a new surface is created for this
        // call, and this code does not store it back.
        if (rasterLoader.getCache() == null) {
            cached = rasterLoader.createSurface();
        } else {
            cached = rasterLoader.getCache();
        }

        Canvas child = new Canvas();
        canvas.addCanvas(child);

        // The clip bounds start at 0,0 and span the surface's pixel size passed through
        // NumberUtils.scale with 96.
        RectangleF clipBounds = new RectangleF((float) 0f, 0, (float) NumberUtils.scale(cached.getWidthPixels(), 96d),
                (float) NumberUtils.scale(cached.getHeightPixels(), 96d));

        final float dpi = 96f;
        // The clip rectangle becomes the crop; if it has zero width or height, placement fits the
        // surface bounds instead.
        VectorRasterizer.applyPlacement(child, page.getPageWidth(),
                page.getPageHeight(), page.getBorderX(), page.getBorderY(),
                dpi, clipBounds, RectangleF.to_RectangleF(clip));

        // Only the first child of the surface is attached to the placed canvas.
        child.addNode(cached.getChild(0));
    }
}
