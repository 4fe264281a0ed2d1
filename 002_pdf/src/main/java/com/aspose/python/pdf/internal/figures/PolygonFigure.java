/*
 * Stores a point array and computes all its geometry from it directly. Segments join neighbouring
 * points, bounds are the minimum and maximum of the points (mapped by a matrix when one is given),
 * and the pen variant grows those bounds by half the pen width. The static helpers
 * segmentsThrough, boundsOf and widen are package-visible, and the Bezier, curve and path-based
 * parts call them once they have turned their own geometry into points. transform moves the stored
 * points in place, so later bounds and segments use the moved points.
 */
package com.aspose.python.pdf.internal.figures;

import com.aspose.python.pdf.internal.graphics.LineSegment2;
import com.aspose.python.pdf.internal.graphics.SegmentedShape;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

import java.awt.geom.AffineTransform;

/**
 * A part of a figure made of straight segments through its points (a polyline; the figure closes
 * it when it is closed).
 */
public class PolygonFigure extends SegmentedShape {
    private final PointF[] points;

    public PolygonFigure(PointF[] points) {
        this.points = points;
    }

    /**
     * The points themselves, not a copy: transform moves them.
     */
    public PointF[] getPoints() {
        return points;
    }

    /**
     * A polyline part is never closed on its own: the figure it belongs to closes it.
     */
    public boolean isClosed() {
        return false;
    }

    @Override
    public PointF getCenter() {
        RectangleF bounds = getBounds();
        // The center is the middle of the bounding box, not the average of the points: for (0,0),
        // (4,0) and (0,2) it is (2,1), whereas the average would be (4/3, 2/3).
        return new PointF(bounds.getX() + bounds.getWidth() / 2F, bounds.getY() + bounds.getHeight() / 2F);
    }

    @Override
    public boolean hasSegments() {
        return points.length > 1;
    }

    @Override
    public LineSegment2[] getSegments() {
        return segmentsThrough(points);
    }

    @Override
    public RectangleF getBounds() {
        return getBounds(null);
    }

    @Override
    public RectangleF getBounds(Matrix2 matrix) {
        return boundsOf(points, matrix);
    }

    /**
     * The bounds with half the pen's width on every side.
     */
    @Override
    public RectangleF getBounds(Matrix2 matrix, Pen pen) {
        return widen(getBounds(matrix), pen);
    }

    @Override
    public void transform(Matrix2 matrix) {
        matrix.transformPoints(points);
    }

    /**
     * One segment between each two neighbouring points.
     */
    static LineSegment2[] segmentsThrough(PointF[] points) {
        // Math.max keeps an empty array from giving length -1. Three points give two segments, and
        // one point gives none.
        LineSegment2[] segments = new LineSegment2[Math.max(0, points.length - 1)];
        for (int i = 0; i < segments.length; i++) {
            final PointF from = points[i];
            final PointF to = points[i + 1];
            // Each anonymous segment returns the two PointF objects read here; this code makes no
            // copies of them.
            segments[i] = new LineSegment2() {
                @Override
                public PointF getStartPoint() {
                    return from;
                }

                @Override
                public PointF getEndPoint() {
                    return to;
                }
            };
        }
        return segments;
    }

    static RectangleF boundsOf(PointF[] points, Matrix2 matrix) {
        // No points gives an empty rectangle at the origin instead of one built from the sentinel
        // extremes.
        if (points.length == 0) {
            return new RectangleF(0, 0, 0, 0);
        }
        // The starting extremes sit at opposite ends so that the first point sets all four.
        // -Float.MAX_VALUE is used because Float.MIN_VALUE is the smallest positive float, not the
        // most negative one.
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        // The matrix is converted once, and each point is mapped into the scratch array p, so the
        // stored points stay unchanged.
        AffineTransform transform = matrix == null ? null : matrix.toAffine();
        float[] p = new float[2];
        for (PointF point : points) {
            p[0] = point.getX();
            p[1] = point.getY();
            if (transform != null) {
                transform.transform(p, 0, p, 0, 1);
            }
            minX = Math.min(minX, p[0]);
            minY = Math.min(minY, p[1]);
            maxX = Math.max(maxX, p[0]);
            maxY = Math.max(maxY, p[1]);
        }
        // Points (1,5) and (3,2) give x 1, y 2, width 2 and height 3.
        return new RectangleF(minX, minY, maxX - minX, maxY - minY);
    }

    static RectangleF widen(RectangleF bounds, Pen pen) {
        if (pen == null) {
            return bounds;
        }
        // Half the width goes on each side, so a pen of width 2 turns (0,0,10,4) into
        // (-1,-1,12,6).
        float half = pen.getWidth() / 2F;
        return new RectangleF(bounds.getX() - half, bounds.getY() - half, bounds.getWidth() + 2 * half, bounds.getHeight() + 2 * half);
    }
}
