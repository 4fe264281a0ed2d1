package com.aspose.python.pdf.internal.figures;

import com.aspose.python.pdf.internal.graphics.Figure;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.LineSegment2;
import com.aspose.python.pdf.internal.graphics.SegmentedShape;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.render4.GraphicsPathConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

import java.util.ArrayList;
import java.util.List;

/**
 * The geometry of the figure parts that are drawn through a path (arcs, rectangles, text,
 * curves): the path GraphicsPathConverter makes of the part alone, flattened into lines.
 */
final class FigureGeometry {
    private FigureGeometry() {
    }

    /**
     * The flattened path of the part, mapped by the matrix when one is given.
     */
    static VectorPath flatPath(SegmentedShape shape, Matrix2 matrix) {
        Figure figure = new Figure();
        figure.addShape(shape);
        VectorPath path = GraphicsPathConverter.toPath(new GraphicsPath(new Figure[] {figure}));
        if (matrix != null) {
            path.applyTransform(matrix);
        }
        path.flatten();
        return path;
    }

    /**
     * A line between each two points of a subpath, and one back to its start where it closes.
     */
    static LineSegment2[] segments(SegmentedShape shape) {
        VectorPath path = flatPath(shape, null);
        FloatPoint[] points = path.getPoints();
        byte[] types = path.getPointTypes();
        List<LineSegment2> segments = new ArrayList<LineSegment2>();
        int start = 0;
        for (int i = 0; i < points.length; i++) {
            if ((types[i] & 7) == 0) {
                start = i;
            } else {
                segments.add(line(points[i - 1], points[i]));
            }
            if ((types[i] & 0x80) != 0) {
                segments.add(line(points[i], points[start]));
            }
        }
        return segments.toArray(new LineSegment2[0]);
    }

    static RectangleF bounds(SegmentedShape shape, Matrix2 matrix) {
        FloatPoint[] points = flatPath(shape, matrix).getPoints();
        PointF[] result = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = new PointF(points[i].getX(), points[i].getY());
        }
        return PolygonFigure.boundsOf(result, null);
    }

    static PointF center(SegmentedShape shape) {
        RectangleF bounds = bounds(shape, null);
        return new PointF(bounds.getX() + bounds.getWidth() / 2F, bounds.getY() + bounds.getHeight() / 2F);
    }

    private static LineSegment2 line(FloatPoint from, FloatPoint to) {
        return PolygonFigure.segmentsThrough(new PointF[] {
                new PointF(from.getX(), from.getY()), new PointF(to.getX(), to.getY())})[0];
    }
}
