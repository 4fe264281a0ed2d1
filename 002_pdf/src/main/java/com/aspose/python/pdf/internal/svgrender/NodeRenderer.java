/*
 * Paints one geometry node into a device as a path. draw resolves the paints and line style from
 * the computed style of its LayoutState and multiplies opacity up the chain of contexts. Inside a
 * saved graphic context it sets the CTM and line settings, streams the equivalent path through
 * PathWriter, and then issues one fill, stroke or fillAndStroke call before restoring.
 */
package com.aspose.python.pdf.internal.svgrender;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.svg.SVGGeometryElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.html.drawing.ISolidBrush;
import com.aspose.python.pdf.internal.html.drawing.Numeric;
import com.aspose.python.pdf.internal.html.drawing.SolidBrush;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.html.rendering.GraphicContext;
import com.aspose.python.pdf.internal.html.rendering.IDevice;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.pathprocessing.PathSegListener;
import com.aspose.python.pdf.internal.svgcontext.ComputedStyle;
import com.aspose.python.pdf.internal.svgcontext.RenderContext2;
import com.aspose.python.pdf.internal.svglayout.LayoutState;

/**
 * The renderer of one node. A geometry element (path, rect, circle, ellipse, line, polyline,
 * polygon) is painted as its equivalent path, in the coordinates its screen CTM gives, filled then
 * stroked with the colors, opacities and line style of its computed style; its opacity is that of
 * the element times those of its ancestors. Other nodes (text, images) are not painted by this
 * renderer.
 */
public class NodeRenderer<T extends Node> extends BoxRenderer {
    private final T node;
    private final LayoutState state;

    public NodeRenderer(T node, LayoutState state) {
        this.node = node;
        this.state = state;
    }

    public T getNode() {
        return node;
    }

    public LayoutState getState() {
        return state;
    }

    @Override
    public void draw(IDevice device) {
        // Other nodes have no equivalent path, so they draw nothing here.
        if (!(node instanceof SVGGeometryElement))
            return;
        SVGGeometryElement element = (SVGGeometryElement) node;
        ComputedStyle style = state.getComputedStyle();
        float opacity = 1f;
        // Walks from this element's context through every parent context, multiplying opacities;
        // for example, 0.5 on the element under a group at 0.8 gives 0.4.
        for (RenderContext2 context = state; context != null; context = context.getParent())
            opacity *= context.getComputedStyle().<Float>resolve("opacity");
        // Folds each paint's own opacity into the group opacity; withOpacity turns a missing
        // paint, or a product at or below 0, into null.
        ISolidBrush fill = withOpacity(style.<ISolidBrush>resolve("fill"), opacity * style.<Float>resolve("fill-opacity"));
        ISolidBrush stroke = withOpacity(style.<ISolidBrush>resolve("stroke"), opacity * style.<Float>resolve("stroke-opacity"));
        float strokeWidth = (float) style.<Numeric>resolve("stroke-width").getValue(UnitType.PX);
        // With no fill and no stroke of positive width nothing would show, so the device is left
        // untouched.
        if (fill == null && (stroke == null || strokeWidth <= 0))
            return;
        // The settings below change the device's graphic context; the finally block restores it
        // even when a device call throws.
        device.saveGraphicContext();
        try {
            GraphicContext context = device.getGraphicContext();
            SVGMatrix ctm = element.getScreenCTM();
            // A null screen CTM keeps the device's current transform.
            if (ctm != null)
                context.setTransformationMatrix(new Matrix2(ctm.getA(), ctm.getB(), ctm.getC(), ctm.getD(), ctm.getE(), ctm.getF()));
            context.setFillBrush(fill);
            context.setStrokeBrush(stroke);
            context.setLineWidth(strokeWidth);
            context.setLineCap(style.<Integer>resolve("stroke-linecap"));
            context.setLineJoin(style.<Integer>resolve("stroke-linejoin"));
            context.setMiterLimit(style.<Float>resolve("stroke-miterlimit"));
            context.setLineDashPattern(style.<float[]>resolve("stroke-dasharray"));
            context.setLineDashOffset((float) style.<Numeric>resolve("stroke-dashoffset").getValue(UnitType.PX));
            // The path has to be in place before the paint operator below uses it.
            new PathWriter(device).processPath(element.equivalentPath());
            int rule = style.<Integer>resolve("fill-rule");
            // A stroke of zero width counts as none. The final branch runs only when the fill is
            // null, and by the early return the stroke then exists with a positive width.
            if (fill != null && stroke != null && strokeWidth > 0)
                device.fillAndStroke(rule);
            else if (fill != null)
                device.fill(rule);
            else
                device.stroke();
        } finally {
            device.restoreGraphicContext();
        }
    }

    /**
     * Scales the brush's alpha by the opacity and rounds it; for example, alpha 255 at 0.5 gives
     * 127.5, which rounds to 128.
     */
    private static ISolidBrush withOpacity(ISolidBrush brush, float opacity) {
        if (brush == null || opacity <= 0)
            return null;
        Color2 color = brush.getColor();
        return new SolidBrush(Color2.fromArgb(Math.round(color.getAlpha() * opacity), color.getRed(), color.getGreen(), color.getBlue()));
    }

    /**
     * Writes a path into the device.
     */
    private static final class PathWriter extends PathSegListener {
        /**
         * Segments go straight to the device without buffering, in the order processPath reports
         * them.
         */
        private final IDevice device;

        PathWriter(IDevice device) {
            this.device = device;
        }

        @Override
        protected void onMoveTo(PointF point) {
            device.moveTo(point);
        }

        @Override
        protected void onLineTo(PointF point) {
            device.lineTo(point);
        }

        @Override
        protected void onCurveTo(PointF point1, PointF point2, PointF point3) {
            device.cubicBezierTo(point1, point2, point3);
        }

        @Override
        protected void onClosePath() {
            device.closePath();
        }
    }
}
