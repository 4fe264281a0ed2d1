package com.aspose.python.pdf.internal.gradient;

import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

/**
 * A custom line cap: a path drawn at the start or end of an open line, filled (fillPath) or
 * stroked (strokePath). The path is given in cap space, where the line ends at the origin and
 * runs outward along +y, in units of the pen width; the line itself is shortened by baseInset
 * widths so that it stops under the cap.
 */
public class LineEnds {
    public GraphicsPath fillPath;
    public GraphicsPath strokePath;
    private final int baseCap;
    private final float baseInset;
    private float widthScale = 1f;

    public LineEnds(GraphicsPath fillPath, GraphicsPath strokePath) {
        this(fillPath, strokePath, 0, 0f);
    }

    public LineEnds(GraphicsPath fillPath, GraphicsPath strokePath, int baseCap, float baseInset) {
        this.fillPath = fillPath;
        this.strokePath = strokePath;
        this.baseCap = baseCap;
        this.baseInset = baseInset;
    }

    public GraphicsPath getFillPath() {
        return fillPath;
    }

    public GraphicsPath getStrokePath() {
        return strokePath;
    }

    public int getBaseCap() {
        return baseCap;
    }

    public float getBaseInset() {
        return baseInset;
    }

    public float getWidthScale() {
        return widthScale;
    }

    public void setWidthScale(float value) {
        widthScale = value;
    }

    public Object deepClone() {
        LineEnds copy = new LineEnds(fillPath == null ? null : (GraphicsPath) fillPath.deepClone(),
                strokePath == null ? null : (GraphicsPath) strokePath.deepClone(), baseCap, baseInset);
        copy.widthScale = widthScale;
        return copy;
    }

    /**
     * Returns the path as given and a copy whose first (atStart) or last point is moved back along
     * its segment by the cap's inset, so the stroked line stops under the cap.
     */
    public static GraphicsPath[] applyLineEnd(GraphicsPath path, float width, LineEnds cap, boolean atStart) {
        PointF[] points = path.getPoints();
        byte[] types = path.getTypes();
        float inset = cap.baseInset * cap.widthScale * width;
        if (points.length >= 2 && inset > 0) {
            int end = atStart ? 0 : points.length - 1;
            int next = atStart ? 1 : points.length - 2;
            float dx = points[next].getX() - points[end].getX();
            float dy = points[next].getY() - points[end].getY();
            float length = (float) Math.sqrt(dx * dx + dy * dy);
            if (length > 0) {
                float t = Math.min(inset, length) / length;
                points[end] = new PointF(points[end].getX() + dx * t, points[end].getY() + dy * t);
            }
        }
        return new GraphicsPath[] { path, new GraphicsPath(points, types, path.getWindingRule()) };
    }

    /**
     * Sets ends[0] and ends[1] to the transforms from cap space to the start and end of the
     * shape's outline for the given caps; a missing cap leaves its matrix as it is.
     */
    public static void computeLineEnds(Pen pen, Shape shape, LineEnds start, LineEnds end, Matrix2[] ends) {
        float[][] tips = findTips(shape);
        if (tips == null) {
            return;
        }
        if (start != null) {
            set(ends[0], capTransform(tips[0], pen.getWidth() * start.widthScale));
        }
        if (end != null) {
            set(ends[1], capTransform(tips[1], pen.getWidth() * end.widthScale));
        }
    }

    /**
     * Draws the caps at both ends of the shape's outline: a fill path with the pen's brush, a
     * stroke path with a plain pen of the same brush and width.
     */
    public static void drawLineEnds(Graphics2 graphics, Pen pen, LineEnds start, LineEnds end, Shape shape) {
        if (start == null && end == null) {
            return;
        }
        Matrix2[] ends = new Matrix2[] { new Matrix2(), new Matrix2() };
        computeLineEnds(pen, shape, start, end, ends);
        drawCap(graphics, pen, start, ends[0]);
        drawCap(graphics, pen, end, ends[1]);
    }

    private static void drawCap(Graphics2 graphics, Pen pen, LineEnds cap, Matrix2 placement) {
        if (cap == null) {
            return;
        }
        if (cap.fillPath != null) {
            GraphicsPath path = (GraphicsPath) cap.fillPath.deepClone();
            path.transform(placement);
            graphics.drawShape(pen.getBrush(), path);
        }
        if (cap.strokePath != null) {
            GraphicsPath path = (GraphicsPath) cap.strokePath.deepClone();
            path.transform(placement);
            graphics.drawPath(new Pen(pen.getBrush(), pen.getWidth()), path);
        }
    }

    /**
     * The end point and outward direction at both ends of the outline: {x, y, dx, dy} for the
     * start and for the end, or null for an outline with fewer than two distinct points.
     */
    private static float[][] findTips(Shape shape) {
        PathIterator iterator = shape.getPathIterator(null);
        float[] coords = new float[6];
        float[] first = null;
        float[] second = null;
        float[] last = null;
        float[] beforeLast = null;
        while (!iterator.isDone()) {
            int type = iterator.currentSegment(coords);
            int pointCount = type == PathIterator.SEG_CUBICTO ? 3 : type == PathIterator.SEG_QUADTO ? 2
                    : type == PathIterator.SEG_CLOSE ? 0 : 1;
            for (int i = 0; i < pointCount; i++) {
                float[] point = new float[] { coords[2 * i], coords[2 * i + 1] };
                if (first == null) {
                    first = point;
                } else if (second == null && (point[0] != first[0] || point[1] != first[1])) {
                    second = point;
                }
                if (last == null || point[0] != last[0] || point[1] != last[1]) {
                    beforeLast = last;
                    last = point;
                }
            }
            iterator.next();
        }
        if (second == null || beforeLast == null) {
            return null;
        }
        return new float[][] {
                { first[0], first[1], first[0] - second[0], first[1] - second[1] },
                { last[0], last[1], last[0] - beforeLast[0], last[1] - beforeLast[1] } };
    }

    /**
     * Maps cap space onto the tip: scaled by the width, +y turned to the outward direction, origin
     * at the end point.
     */
    private static AffineTransform capTransform(float[] tip, float scale) {
        AffineTransform transform = AffineTransform.getTranslateInstance(tip[0], tip[1]);
        transform.rotate(Math.atan2(tip[3], tip[2]) - Math.PI / 2);
        transform.scale(scale, scale);
        return transform;
    }

    private static void set(Matrix2 matrix, AffineTransform transform) {
        matrix.setElements((float) transform.getScaleX(), (float) transform.getShearY(), (float) transform.getShearX(),
                (float) transform.getScaleY(), (float) transform.getTranslateX(), (float) transform.getTranslateY());
    }
}
