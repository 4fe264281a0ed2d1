/*
 * Turns an SVG image into a PageElement. render picks a source rectangle and an output size based
 * on the positioning option and sizes the page with borders included. The private renderPage then
 * draws an optional background and the SVG document onto a canvas, using a transform that maps the
 * source rectangle onto the page with y flipped. The disposable returned for the render is kept in
 * output and released in releaseManagedResources. mode, fixed at construction, decides how the
 * background colour is tested and whether setPageBackground runs.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.geometry.FloatRect;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RendererBase;
import com.aspose.python.pdf.internal.imaging.internal.serializationcontext.SerializationContext;
import com.aspose.python.pdf.internal.imaging.internal.serializationcontext.SerializationContextFactory;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.svgrender.DocumentRenderer;
import com.aspose.python.pdf.internal.imaging.internal.svgrender.RenderContext;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imagecore.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.svg.SvgImage;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;
import com.aspose.python.pdf.internal.imageoptions.PositioningTypes;
import com.aspose.python.pdf.internal.imageoptions.SvgRasterizationOptions;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public class PageLayoutRenderer extends RendererBase {
    private final SvgImage source;
    /**
     * Compared only with 0 and 1. Mode 1 skips setPageBackground in render, and the two modes test
     * the background colour differently in renderPage.
     */
    private final int mode;


    /**
     * Holds the disposable from the latest render until releaseManagedResources disposes and
     * clears it.
     */
    private Disposable output;

    public PageLayoutRenderer(SvgImage image, int mode2) {
        source = image;
        mode = mode2;
    }

    @Override
    public PageElement render(VectorRasterizationOptions options, Rectangle2 region) {
        RectangleF bb;
        RectangleF rcBbox;
        float width;
        float height;
        SvgRasterizationOptions svgOptions = castOptions(SvgRasterizationOptions.class, options);
        RectangleF svgRc = new RectangleF();
        // Positioning 1 becomes 2 when the document has its own bounding box, so that box is used
        // instead of the centred image size.
        int positioning = svgOptions.getPositioning();
        if (source.getDocument().hasBoundBox() && positioning == 1) {
            positioning = 2;
        }
        switch (positioning) {
            // The source rectangle is the image size centred on the origin. For example, width 200
            // and height 100 give x -100 and y -50. The output size then comes from the page size
            // in the options.
            case 1:
                height = source.getHeightF();
                width = source.getWidthF();
                rcBbox = new RectangleF();
                rcBbox.setX(-width / 2.0f);
                rcBbox.setY(-height / 2.0f);
                rcBbox.setWidth(width);
                rcBbox.setHeight(height);
                svgRc = rcBbox;
                width = options.getPageWidth();
                height = options.getPageHeight();
                break;
            // The document's bounding box is normalized, so a negative width or height still gives
            // a positive box that starts at the smaller edge.
            case 2:
                source.getDocument().getBoundBox().CloneTo(svgRc);
                bb = new RectangleF(MathUtils.min(svgRc.getLeft(), svgRc.getRight()), MathUtils.min(svgRc.getTop(), svgRc.getBottom()), MathUtils.abs(svgRc.getWidth()), MathUtils.abs(svgRc.getHeight()));
                // An explicit region size takes priority; otherwise the box size is multiplied by
                // 96, so a 2 by 1 box gives 192 by 96.
                if (region.hasSize()) {
                    width = region.getWidth();
                    height = region.getHeight();
                } else {
                    width = bb.getWidth() * 96.0f;
                    height = bb.getHeight() * 96.0f;
                }

                // one pixel in inches at 96 dpi
                float delta = 0.010416667f;
                // Moves the left edge in by delta while the right edge stays put, and trims delta
                // off the height while y stays the same.
                bb = new RectangleF(bb.getX() + delta, bb.getY(), bb.getWidth() - delta, bb.getHeight() - delta);
                svgRc = bb;
                break;
            // With a region, the rectangle takes the region's size, its left set half the scaled
            // image width left of the origin and its y set to half the scaled image height minus
            // the region height. Without a region, the scaled image size is centred on the origin.
            case 0:
                if (region.hasSize()) {
                    width = region.getWidth();
                    height = region.getHeight();
                    rcBbox = new RectangleF();
                    rcBbox.setX(-(source.getWidthF() * 96.0f / 2.0f));
                    rcBbox.setY((source.getHeightF() * 96.0f / 2.0f) - region.getHeight());
                    rcBbox.setWidth(region.getWidth());
                    rcBbox.setHeight(region.getHeight());
                } else {
                    width = source.getWidthF() * 96.0f;
                    height = source.getHeightF() * 96.0f;
                    rcBbox = new RectangleF();
                    rcBbox.setX(-width / 2.0f);
                    rcBbox.setY(-height / 2.0f);
                    rcBbox.setWidth(width);
                    rcBbox.setHeight(height);
                }

                // Divides by 96 into source units. For example, an image of 2 by 1 with no region
                // gives (-96,-48,192,96), which becomes (-1,-0.5,2,1).
                RectangleF.op_Division(rcBbox, 96.0f).CloneTo(svgRc);
                break;
            // Any other value throws; the message names the option as set, before the 1-to-2
            // change above.
            default:
                throw new NotSupportedException(StringHelper.format("Specified positioning type is not supported: {0}", new Object[]{EnumBase.getName(PositioningTypes.class, svgOptions.getPositioning())}));
        }

        // Each border is added twice, once per side, so width 192 with borderX 10 gives 212 before
        // convertByDpi.
        float pageWidthInPx = (float) NumberUtils.convertByDpi((width + (options.getBorderX() * 2.0f)), 96.0);
        float pageHeightInPx = (float) NumberUtils.convertByDpi((height + (options.getBorderY() * 2.0f)), 96.0);
        PageElement result = new PageElement(pageWidthInPx, pageHeightInPx);
        // Kept in output so releaseManagedResources can dispose it later.
        output = renderPage(result, width, height, svgRc, svgOptions, region);
        // Mode 1 leaves the page background unset; any background colour has already been drawn by
        // renderPage.
        if (mode != 1)
            RendererBase.setPageBackground(result, (Image2) source, Color2.TRANSPARENT);

        return result;
    }

    @Override
    protected void initializeLayout(VectorRasterizationOptions options) {
        // Only an options positioning of 1 runs the base layout setup; other values skip it.
        if (options.getPositioning() == 1)
            super.initializeLayout(options);
    }

    @Override
    protected void releaseManagedResources() {
        // The field is cleared after disposal, so a second call finds null and skips it.
        if (output != null) {
            output.dispose();
            output = null;
        }

        // Base cleanup runs after this class's own.
        super.releaseManagedResources();
    }

    private Disposable renderPage(PageElement page, float width, float height, RectangleF bbox, SvgRasterizationOptions svgOptions, Rectangle2 rc) {
        Canvas canvas = new Canvas();
        // The canvas is attached before drawing, so the background, if drawn, is its first child
        // and sits under the SVG content.
        page.addCanvas(canvas);
        Color2 color = new Color2(svgOptions.getBackgroundColor().toArgb());
        // && binds tighter than ||. Mode 0 draws the colour when it differs from TRANSPARENT, mode
        // 1 draws it when it is not empty, and other modes never draw it.
        if (mode == 0 && Color2.op_Inequality(color, Color2.TRANSPARENT) || mode == 1 && color.isEmpty() == false) {
            // The background covers the whole page, borders included.
            ContentGroup background = ContentGroup.fromRectangle(new FloatRect(0.0f, 0.0f, page.getWidth(), page.getHeight()));
            background.setFill(new SolidBrush(color));
            canvas.addChild((ContainerNode) background);
        }

        float pageWidthInPx = (float) NumberUtils.convertByDpi(width, 96.0);
        float pageHeightInPx = (float) NumberUtils.convertByDpi(height, 96.0);
        float imageBorderXInPx = (float) NumberUtils.convertByDpi(svgOptions.getBorderX(), 96.0);
        float imageBorderYInPx = (float) NumberUtils.convertByDpi(svgOptions.getBorderY(), 96.0);
        // verticalScale holds the source width and horizontalScale the source height. They are the
        // region size over 96 when a region is set, otherwise the bbox size.
        float verticalScale = rc.hasSize() ? rc.getWidth() / 96.0f : bbox.getWidth();
        float horizontalScale = rc.hasSize() ? rc.getHeight() / 96.0f : bbox.getHeight();
        // Gives pixels per source unit; for example, 192 pixels over a width of 2 gives an xScale
        // of 96.
        float xScale = pageWidthInPx / verticalScale;
        float yScale = pageHeightInPx / horizontalScale;
        // Combines a shift by the border, a scale with y negated to flip the vertical axis, and a
        // shift by minus the box's x and minus its y plus height.
        Matrix2 scale = new Matrix2();
        scale.translate(imageBorderXInPx, imageBorderYInPx, 0);
        scale.scale(xScale, -yScale, 0);
        scale.translate(-bbox.getX(), -bbox.getY() - bbox.getHeight(), 0);
        if (rc.hasSize())
            scale.translate(-rc.getX() / 96.0f, rc.getY() / 96.0f, 0);

        SerializationContext serializationContext = SerializationContextFactory.create(((Image2) source).getBufferSettings());
        RenderContext context = new RenderContext(svgOptions.getResolutionSettings(), serializationContext);

        context.setTransform(scale);
        Canvas getFromContent = context.getContentCanvas();
        // With any border, content is clipped to the page area inside the border, and the clip
        // gets the inverse of the content transform.
        if (imageBorderXInPx > 0 || imageBorderYInPx > 0) {
            getFromContent.setClip(ContentGroup.fromRectangle(new FloatRect(imageBorderXInPx, imageBorderYInPx, pageWidthInPx, pageHeightInPx)));
            getFromContent.getClip().setTransform(scale.getInverse());
        } else
            getFromContent.setClip((ContentGroup) null);


        // Transform and clip must be set before the document is drawn, and finish must run before
        // the result is taken.
        DocumentRenderer.forDocument(source.getDocument()).render(context);
        context.finish();
        canvas.addChild(context.getResult());

        // Hands the context's disposable resources back to render, which keeps them in output.
        return serializationContext.takeDisposable();
    }
}
