/*
 * Stores a figure part as raw path points with parallel type bytes and a closed flag. All derived
 * geometry comes from FigureGeometry, which rebuilds the part as a flattened path and takes the
 * center, segments and bounds from it. The pen variant of bounds pads the plain bounds through
 * PolygonFigure.widen. Only transform touches the stored points directly, moving them in place.
 */
package com.aspose.python.pdf.internal.figures;

import com.aspose.python.pdf.internal.graphics.LineSegment2;
import com.aspose.python.pdf.internal.graphics.SegmentedShape;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A part of a figure given as path points with their types (0 start, 1 line, 3 Bezier point,
 * 0x80 closes the subpath), as a drawing path stores them.
 */
public class CurveFigure extends SegmentedShape {
    private final PointF[] points;
    /**
     * Read alongside points: entry i carries the type flags of points[i], so both arrays must have
     * the same length.
     */
    private final byte[] pointTypes;
    private final boolean closed;

    public CurveFigure(PointF[] points, byte[] pointTypes, boolean closed) {
        this.points = points;
        this.pointTypes = pointTypes;
        this.closed = closed;
    }

    public PointF[] getPoints() {
        return points;
    }

    public byte[] getPointTypes() {
        return pointTypes;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public PointF getCenter() {
        return FigureGeometry.center(this);
    }

    @Override
    public boolean hasSegments() {
        // A single point gives no segment, so at least two points are needed.
        return points.length > 1;
    }

    @Override
    public LineSegment2[] getSegments() {
        return FigureGeometry.segments(this);
    }

    @Override
    public RectangleF getBounds() {
        return getBounds(null);
    }

    @Override
    public RectangleF getBounds(Matrix2 matrix) {
        return FigureGeometry.bounds(this, matrix);
    }

    @Override
    public RectangleF getBounds(Matrix2 matrix, Pen pen) {
        return PolygonFigure.widen(getBounds(matrix), pen);
    }

    @Override
    public void transform(Matrix2 matrix) {
        // Works on the stored array itself, so arrays already returned by getPoints see the moved
        // points.
        matrix.transformPoints(points);
    }
}
