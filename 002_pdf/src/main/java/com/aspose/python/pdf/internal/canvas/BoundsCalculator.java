package com.aspose.python.pdf.internal.canvas;

import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.NodeVisitor;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

import java.util.List;

/**
 * Collects the figures of the visited path node into a GDI+ path (in the node's own coordinates,
 * with its fill rule): the outline the canvas renderer measures, fills and strokes.
 */
public class BoundsCalculator extends NodeVisitor {
    private GraphicsPath path = new GraphicsPath();
    private PointF current;

    /** The outline of the last path visited. */
    public GraphicsPath getPath() {
        return path;
    }

    /** The bounds of the path's outline, in the path's own coordinates. */
    public RectangleF calculate(GraphicElement element) {
        element.accept(this);
        return path.getBounds();
    }

    @Override
    public void visitPathStart(GraphicElement element) {
        path = new GraphicsPath();
        path.setWindingRule(element.getFillRule() == 1 ? 1 : 0);
        current = null;
    }

    @Override
    public void visitPathFigureStart(PathConsumer figure) {
        // Each figure starts apart from the one before.
        path.finish();
        current = null;
    }

    @Override
    public void visitPolyLineSegment(LineSegment segment) {
        List<PointF> points = segment.getPoints();
        for (PointF point : points) {
            if (current != null) {
                path.appendLine(current, point);
            }
            current = point;
        }
    }

    @Override
    public void visitBezierSegment(CurveSegment segment) {
        PointF start = current != null ? current : segment.getCurve().getStart();
        path.appendBezier(start, segment.getCurve().getControl1(), segment.getCurve().getControl2(),
                segment.getCurve().getEnd());
        current = segment.getCurve().getEnd();
    }

    @Override
    public void visitPathFigureEnd(PathConsumer figure) {
        if (figure.isClosed()) {
            path.closeFigure();
        }
        current = null;
    }

    public void dispose() {
        path = new GraphicsPath();
        current = null;
    }
}
