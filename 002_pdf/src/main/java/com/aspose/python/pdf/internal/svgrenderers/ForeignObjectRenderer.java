/*
 * Renders an SVG foreignObject by running a DocumentRenderer over the element's owning document
 * into a wrapper around the paint device, clipped to the element's rectangle and translated to its
 * top-left corner. The rectangle comes from the resolved x, y, width and height style values in
 * pixels, converted to device units. The wrapper clones the rendering options, makes the page
 * infinitely tall with zero margins so the content lays out without page breaks, and clamps added
 * rectangle heights to the original page height. Drawing calls are forwarded to the device, while
 * document and page boundaries only save and restore its graphic state.
 */
package com.aspose.python.pdf.internal.svgrenderers;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.svg.SVGForeignObjectElement;
import com.aspose.python.pdf.internal.html.drawing.LengthOrAuto;
import com.aspose.python.pdf.internal.html.drawing.Page;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.html.rendering.GraphicContext;
import com.aspose.python.pdf.internal.html.rendering.RenderingOptions;
import com.aspose.python.pdf.internal.render.DocumentRenderer;
import com.aspose.python.pdf.internal.html.rendering.IRenderTarget;
import com.aspose.python.pdf.internal.svgpainting.PaintContext;
import com.aspose.python.pdf.internal.svgcontext.RenderContext2;
import com.aspose.python.pdf.internal.svgelements.ElementRenderer;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.geometry2.UnitConverter;
import com.aspose.python.pdf.internal.renderscopes.RenderingScope;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Duration;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public class ForeignObjectRenderer extends ElementRenderer<SVGForeignObjectElement> {
    public ForeignObjectRenderer(SVGForeignObjectElement element, RenderContext2 ctx) {
        super(element, ctx);
    }

    /**
     * Builds the rectangle from the resolved x, y, width and height values (through getTopMargin,
     * getBottomMargin, getStrokeWidth and getLeftMargin) in pixels, creating a new RectangleF on
     * each call.
     */
    @Override
    public RectangleF getBounds() {
        return new RectangleF((float) getContext().getStyle().getTopMargin().getValue(UnitType.PX),
                (float) getContext().getStyle().getBottomMargin().getValue(UnitType.PX),
                (float) getContext().getStyle().getStrokeWidth().getValue(UnitType.PX),
                (float) getContext().getStyle().getLeftMargin().getValue(UnitType.PX));
    }

    /**
     * Returns a new renderer that shares the same element and the same render context.
     */
    public ElementRenderer copy() {
        return new ForeignObjectRenderer(getElement(), getContext());
    }

    @Override
    public void render(PaintContext context) {
        RectangleF bounds = getBounds();
        // An empty rectangle skips rendering before any DocumentRenderer is created.
        if (bounds.isEmpty()) {
            return;
        }

        DocumentRenderer renderer = new DocumentRenderer();
        try {
            UnboundedTarget t = new UnboundedTarget(context.getDevice());
            // Saved before the clip and the translation so that the restore after rendering undoes
            // both on the device.
            t.saveGraphicContext();
            // Converts the pixel rectangle to device units; the clip and the translation below use
            // the converted values.
            bounds = UnitConverter.convertRect(bounds);
            // Adds the rectangle as the clip path; addRect first limits its height to the original
            // page height.
            t.addRect(bounds);
            t.clip(0);
            // Translates by the rectangle's top-left corner so the foreign document lays out from
            // the origin of its clip box; for bounds at (20, 30), a point drawn at (0, 0) lands at
            // (20, 30).
            t.getGraphicContext().transform(new Matrix2(1, 0, 0, 1, bounds.getX(), bounds.getY()));
            // The rendering scope wraps only the render call and is disposed even if rendering
            // throws.
            Disposable tmp = new RenderingScope(renderer);
            try {
                // Renders the whole document that owns the element, not only the element's
                // children, through the wrapping target.
                renderer.render(t, Duration.DEFAULT.copy(), new Document[]{getElement().nodeDocument});
            } finally {
                if (tmp != null) {
                    tmp.dispose();
                }
            }
            t.restoreGraphicContext();
        } finally {
            if (renderer != null) {
                renderer.dispose();
            }
        }
    }

    // Forwards drawing to another target while the page has no height limit.
    private static class UnboundedTarget implements IRenderTarget {
        private final IRenderTarget target;
        /**
         * Page height in pixels read from the options before it is replaced by infinity; addRect
         * clamps to this value.
         */
        private float pageHeight = 0;
        /**
         * Deep clone, so the page size and margin changes made here leave the wrapped target's own
         * options unchanged.
         */
        private final RenderingOptions options;


        public UnboundedTarget(IRenderTarget t) {
            target = t;

            options = t.getOptions().deepClone();
            // The page that gets changed is whichever one TypeHelper.coalesce returns from the
            // first-page and any-page setups.
            Page page = TypeHelper.coalesce(options.getPageSetup().getFirstPage(), options.getPageSetup().getAnyPage());
            pageHeight = (float) page.getSize().getHeight().getValue(UnitType.PX);
            // Just set the height to infinity and then (later on) cut the SVG on the page end.
            page.getSize().setHeight(Unit.fromPixels(Double.POSITIVE_INFINITY));
            // Zero margins on all four sides keep the content at the translated origin with no
            // extra offset.
            page.getMargin().setTop(new LengthOrAuto(Unit.fromPixels(0)));
            page.getMargin().setLeft(new LengthOrAuto(Unit.fromPixels(0)));
            page.getMargin().setBottom(new LengthOrAuto(Unit.fromPixels(0)));
            page.getMargin().setRight(new LengthOrAuto(Unit.fromPixels(0)));
        }

        @Override
        public final RenderingOptions getOptions() {
            return options;
        }

        /**
         * Shares the wrapped target's graphic context, so transforms applied through this wrapper
         * change the device's state directly.
         */
        @Override
        public final GraphicContext getGraphicContext() {
            return target.getGraphicContext();
        }

        @Override
        public final void addRect(RectangleF rect) {
            // Example: with an original page height of 1000 px, a rectangle 1500 px high is cut to
            // 1000 px; the change is made on the caller's own rectangle before the copy is
            // forwarded.
            if (rect.getHeight() > pageHeight) {
                rect.setHeight(pageHeight);
            }
            target.addRect(rect.copy());
        }

        /**
         * Document start and end are not forwarded, so the wrapped target only receives drawing
         * calls.
         */
        @Override
        public final void beginDocument(Document document) {

        }

        @Override
        public final boolean beginElement(Element element, RectangleF rect) {
            return target.beginElement(element, rect.copy());
        }

        /**
         * A page begin only saves the graphic context and endPage restores it, so every page of
         * the inner layout draws onto the wrapped target's current page.
         */
        @Override
        public final void beginPage(SizeF size) {
            saveGraphicContext();
        }

        @Override
        public final void clip(int index) {
            target.clip(index);
        }

        @Override
        public final void closePath() {
            target.closePath();
        }

        @Override
        public final void cubicBezierTo(PointF p1, PointF p2, PointF p3) {
            target.cubicBezierTo(p1.copy(), p2.copy(), p3.copy());
        }

        /**
         * Left empty: the wrapped target came from the paint context's device and is not disposed
         * here.
         */
        @Override
        public final void dispose() {

        }

        @Override
        public final void drawImage(byte[] imageBytes, int imageScale, RectangleF rect) {
            target.drawImage(imageBytes, imageScale, rect.copy());
        }

        @Override
        public final void endDocument() {

        }

        @Override
        public final void endElement(Element header) {
            target.endElement(header);
        }

        @Override
        public final void endPage() {
            restoreGraphicContext();
        }

        @Override
        public final void fill(int encoding) {
            target.fill(encoding);
        }

        @Override
        public final void fillText(String encodingAlias, PointF size) {
            target.fillText(encodingAlias, size.copy());
        }

        /**
         * Flushing is not forwarded to the wrapped target.
         */
        @Override
        public final void flush() {
        }

        @Override
        public final void lineTo(PointF point) {
            target.lineTo(point.copy());
        }

        @Override
        public final void moveTo(PointF point) {
            target.moveTo(point.copy());
        }

        @Override
        public final void restoreGraphicContext() {
            target.restoreGraphicContext();
        }

        @Override
        public final void saveGraphicContext() {
            target.saveGraphicContext();
        }

        @Override
        public final void stroke() {
            target.stroke();
        }

        @Override
        public final void strokeAndFill(int size) {
            target.strokeAndFill(size);
        }

        @Override
        public final void strokeText(String encodingAlias, PointF size) {
            target.strokeText(encodingAlias, size.copy());
        }
    }
}
