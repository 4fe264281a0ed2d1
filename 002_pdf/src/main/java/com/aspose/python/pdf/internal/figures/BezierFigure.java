package com.aspose.python.pdf.internal.figures;

import com.aspose.python.pdf.internal.graphics.LineSegment2;
import com.aspose.python.pdf.internal.graphics.SegmentedShape;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * A part of a figure made of cubic Bezier curves: a start point, then three points (two control
 * points and an end point) for each curve. Its segments are the curves flattened into lines.
 */
public class BezierFigure extends SegmentedShape {
    /**
     * The largest distance a flattened segment may keep from its curve.
     */
    private static final double FLATNESS = 0.25;

    private final PointF[] points;

    public BezierFigure(PointF[] points) {
        this.points = points;
    }

    /**
     * The control points themselves, not a copy: transform moves them.
     */
    public PointF[] getPoints() {
        return points;
    }

    @Override
    public PointF getCenter() {
        RectangleF bounds = getBounds();
        return new PointF(bounds.getX() + bounds.getWidth() / 2F, bounds.getY() + bounds.getHeight() / 2F);
    }

    @Override
    public boolean hasSegments() {
        return points.length > 3;
    }

    @Override
    public LineSegment2[] getSegments() {
        return PolygonFigure.segmentsThrough(flatten());
    }

    @Override
    public RectangleF getBounds() {
        return getBounds(null);
    }

    /**
     * The bounds of the curves (of their flattened points), not of the control points.
     */
    @Override
    public RectangleF getBounds(Matrix2 matrix) {
        PointF[] flat = flatten();
        if (matrix != null) {
            matrix.transformPoints(flat);
        }
        return PolygonFigure.boundsOf(flat, null);
    }

    @Override
    public RectangleF getBounds(Matrix2 matrix, Pen pen) {
        return PolygonFigure.widen(getBounds(matrix), pen);
    }

    @Override
    public void transform(Matrix2 matrix) {
        matrix.transformPoints(points);
    }

    /**
     * The points along the curves, from the start point to the last end point; a trailing point
     * that does not complete a curve is left out.
     */
    private PointF[] flatten() {
        List<PointF> result = new ArrayList<PointF>();
        if (points.length == 0) {
            return new PointF[0];
        }
        Path2D.Float path = new Path2D.Float();
        path.moveTo(points[0].getX(), points[0].getY());
        for (int i = 1; i + 2 < points.length; i += 3) {
            path.curveTo(points[i].getX(), points[i].getY(), points[i + 1].getX(), points[i + 1].getY(),
                    points[i + 2].getX(), points[i + 2].getY());
        }
        float[] c = new float[6];
        for (PathIterator it = path.getPathIterator(null, FLATNESS); !it.isDone(); it.next()) {
            it.currentSegment(c);
            result.add(new PointF(c[0], c[1]));
        }
        return result.toArray(new PointF[0]);
    }
}
