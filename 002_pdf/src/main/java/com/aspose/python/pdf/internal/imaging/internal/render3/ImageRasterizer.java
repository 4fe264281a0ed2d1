/*
 * Builds a vector page tree for a metafile image and passes it to the base renderer. renderPage
 * sizes the root PageElement from the page size plus a border on each side. drawPage then nests a
 * Canvas under that root, holding an optional background rectangle and a child Canvas. The child
 * receives the MetafileRenderer's root once a DefaultRenderSurface for the chosen frame has been
 * refreshed, and applyPlacement maps the metafile bounds onto the page. The static renderToCanvas
 * and buildPageContent run the same renderer and surface steps without placement and append the
 * result to a caller's group.
 */
package com.aspose.python.pdf.internal.imaging.internal.render3;

import com.aspose.python.pdf.internal.imaging.internal.metafile.MetafileRenderer;
import com.aspose.python.pdf.internal.imaging.internal.metafile4.PlaceableHeader;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.DefaultRenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RendererBase;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.rendering.StateBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.wmfimage.ImageContext;
import com.aspose.python.pdf.internal.imageoptions.ImagePage;
import com.aspose.python.pdf.internal.imageoptions.PageFrameOptions;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;

public class ImageRasterizer extends RendererBase {
    private final ImageContext source;
    private final int mode;
    /**
     * Assigned by each renderPage call before drawPage runs; null until the first call.
     */
    private PageElement canvasSize;
    /**
     * Overwritten by drawPage with the page's background colour; starts as EMPTY.
     */
    private Color2 background = Color2.EMPTY;

    public ImageRasterizer(ImageContext source, int mode) {
        this.source = source;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public PageElement getCanvasSize() {
        return this.canvasSize;
    }

    public ImageContext getSource() {
        return source;
    }

    public static void renderToCanvas(ElementGroup root, ImageContext source, OffsetStream stream, int frame) {
        StateBase builder = buildPageContent(source, stream, frame);
        root.add(builder.getRoot());
    }

    /**
     * The surface is built around the renderer and refreshed, and the renderer is then returned as
     * the StateBase whose root renderToCanvas appends.
     */
    public static StateBase buildPageContent(ImageContext source, OffsetStream stream, int frame) {
        MetafileRenderer renderer = new MetafileRenderer(source.getHeader());

        DefaultRenderSurface factory = new DefaultRenderSurface(source, renderer, frame);
        factory.refresh();

        return renderer;
    }

    @Override
    public PageElement renderPage(VectorRasterizationOptions pageData, Rectangle2 clipRectangle) {
        ImagePage page = this.castPage(ImagePage.class, pageData);

        // Width and height include a border on both sides, so a 500-wide page with BorderX 10 is
        // sized from 520 before NumberUtils.scale with 96 is applied.
        canvasSize = new PageElement((float) NumberUtils.scale(pageData.getPageWidth() + pageData.getBorderX() * 2, 96d),
                (float) NumberUtils.scale(pageData.getPageHeight() + pageData.getBorderY() * 2, 96d));

        // drawPage adds its canvas to canvasSize and reads its width and height, so canvasSize
        // must be assigned first.
        drawPage(page, clipRectangle);
        // In mode 1 the tree is returned without the base renderElement pass.
        if (mode != 1) {
            RendererBase.renderElement(canvasSize, source, Color2.EMPTY);
        }
        return canvasSize;
    }

    private void drawPage(ImagePage page, Rectangle2 clipRectangle) {
        PlaceableHeader header = source.getHeader();


        Canvas canvas = new Canvas();
        this.canvasSize.add(canvas);
        this.background = new Color2(page.getBackgroundColor().toArgb());

        // In mode 0 the background rectangle is added only when the color is not EMPTY. In mode 1
        // it is added only when the color is not transparent.
        if ((mode == 0 && !Color2.isEqual(this.background, Color2.EMPTY)) || (mode == 1 && !this.background.isTransparent())) {
            ContentGroup bgNode = ContentGroup.create(new RectangleF(0, 0, canvasSize.getWidth(), canvasSize.getHeight()));
            bgNode.setFill(new SolidBrush(this.background));
            canvas.add(bgNode);
        }

        Canvas child = new Canvas();
        canvas.add(child);

        // For a validated header only the size of the metrics bounds is kept and the origin
        // becomes 0,0, so placement subtracts no bounds offset.
        RectangleF clipBounds = header.getMetrics().getBoundsF();
        if (header.isValidated()) {
            clipBounds = new RectangleF(new FloatPoint(), clipBounds.getSize());
        }

        // The crop is the clip rectangle in the header metrics' units.
        RectangleF crop = header.getMetrics().toMetafileBounds(clipRectangle);

        MetafileRenderer renderer = new MetafileRenderer(header);

        // A page that is a PageFrameOptions chooses the frame to render; any other page renders
        // frame 0.
        final PageFrameOptions frameSource = TypeChecks.tryCast(page, PageFrameOptions.class);
        final int index = frameSource != null ? frameSource.getFrameIndex() : 0;

        final DefaultRenderSurface builder = new DefaultRenderSurface(source, renderer, index);
        builder.refresh();

        // The renderer's root is taken only after refresh has run on the surface built around this
        // renderer.
        child.add(renderer.getRoot());

        final float hpixels = 96;
        // Placement uses 96 DPI and, when the crop has positive width and height, fits the crop
        // rather than the clip bounds to the page.
        VectorRasterizer.applyPlacement(child, page.getPageWidth(), page.getPageHeight(), page.getBorderX(), page.getBorderY(), hpixels, clipBounds.deepClone(), crop.deepClone());

        // When the header is not validated and the world transform has skew, the translation is
        // dropped. This keeps the scale and shear terms but also removes the border offset set by
        // applyPlacement.
        if (!header.isValidated() && (renderer.getRenderState().getTransform().getM12() != 0 || renderer.getRenderState().getTransform().getM21() != 0)) {
            Matrix2 mtx = child.getMatrix();
            child.setMatrix(new Matrix2(mtx.getM11(), mtx.getM12(), mtx.getM21(), mtx.getM22(), 0, 0));
        }
    }
}
