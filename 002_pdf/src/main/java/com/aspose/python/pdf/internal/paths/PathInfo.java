package com.aspose.python.pdf.internal.paths;

import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.geometry.GeneralShape;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PathIteratorBase;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;

/**
 * The point and type data of a drawing2 path (GraphicsPath), kept in a GeneralShape: one type
 * byte a point, 0 starts a figure, 1 ends a line, 3 is a Bezier point, 0x80 closes the figure.
 * Point counts are points; getPointTotal counts coordinates, two a point, as transformRange takes
 * them. The AWT shape built from the points is cached until the points change (invalidate).
 */
public final class PathInfo implements DeepCloneable {
    private GeneralShape shape;
    private Shape cached;
    private int cursor;

    public PathInfo() {
        this(new GeneralShape());
    }

    public PathInfo(Shape source) {
        this(new GeneralShape(source));
    }

    private PathInfo(GeneralShape shape) {
        this.shape = shape;
    }

    /** The winding rule for a fill mode: 0 (alternate) even-odd, 1 (winding) non-zero. */
    public static int toFillMode(int fillMode) {
        return GeneralShape.toRule(fillMode);
    }

    public int getFillMode() {
        return shape.getRule();
    }

    public void setFillMode(int value) {
        shape.setRule(value);
        invalidate();
    }

    public Object deepClone() {
        return new PathInfo((GeneralShape) shape.deepClone());
    }

    /** Drops the cached outline; the next query rebuilds it from the points. */
    public void invalidate() {
        cached = null;
    }

    public void moveTo(float x, float y) {
        shape.moveTo(x, y);
        invalidate();
    }

    public void lineTo(float x, float y) {
        shape.lineTo(x, y);
        invalidate();
    }

    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        shape.curveTo(x1, y1, x2, y2, x3, y3);
        invalidate();
    }

    public void closeFigure() {
        shape.closeFigure();
        invalidate();
    }

    /** Ends the open figure without closing it; the next point starts a new one. */
    public void finishFigure() {
        shape.finishFigure();
    }

    public boolean isClosed() {
        return shape.isClosed();
    }

    public void appendShape(Shape s, boolean connect) {
        shape.append(s, connect);
        invalidate();
    }

    public void appendIterator(PathIterator iterator, boolean connect) {
        shape.append(iterator, connect);
        invalidate();
    }

    public void appendPath(PathInfo path, boolean connect) {
        shape.append(path.shape, connect);
        invalidate();
    }

    public PointF getLastPoint() {
        FloatPoint p = shape.getLastPoint();
        return p == null ? new PointF() : new PointF(p.getX(), p.getY());
    }

    /** Steps the point cursor on by one point, as a path iterator's next(); it stops after the last point. */
    public void nextPoint() {
        if (cursor < getPointCount()) {
            cursor++;
        }
    }

    /** The number of points. */
    public int getPointCount() {
        return shape.getCommandCount();
    }

    /** The number of points, as the segment index truncateSegments takes. */
    public int getSegmentCount() {
        return shape.getCommandCount();
    }

    /** The number of coordinates, two a point. */
    public int getPointTotal() {
        return shape.getPointCount();
    }

    /** Whether the path draws at least one line or curve. */
    public boolean hasSegments() {
        return shape.getSegmentCount() > 0;
    }

    public int getSubpathCount() {
        return shape.getFigureCount();
    }

    /** Keeps the first n points. */
    public void truncateSegments(int n) {
        shape.truncate(n);
        invalidate();
    }

    /** Drops the figures that hold a single point. */
    public void normalizeSegments() {
        shape.trimFigures();
        invalidate();
    }

    /** Removes every point; the fill mode stays. */
    public void clearSegments() {
        shape.clearPoints();
        invalidate();
    }

    public void clearAll() {
        shape.clear();
        invalidate();
    }

    /** Removes every point and restores the alternate fill mode. */
    public void reset() {
        shape.reset();
        invalidate();
    }

    /** Transforms the points in place and returns this path. */
    public PathInfo transform(AffineTransform transform) {
        shape.transform(transform);
        invalidate();
        return this;
    }

    /** Transforms count coordinates (two a point) from coordinate index start. */
    public void transformRange(AffineTransform transform, int start, int count) {
        shape.transformRange(transform, start, count);
        invalidate();
    }

    /**
     * Reverses the order of the points: the figures come in reverse order, each starting at its
     * old last point, every segment keeps its kind, and a closed figure stays closed.
     */
    public void rewind() {
        float[] c = shape.getCoordinates();
        byte[] t = shape.getTypes();
        GeneralShape result = new GeneralShape();
        result.setRule(shape.getRule());
        int end = t.length;
        while (end > 0) {
            int start = end - 1;
            while (start > 0 && (t[start] & 7) != 0) {
                start--;
            }
            boolean closed = (t[end - 1] & 0x80) != 0;
            result.moveTo(c[2 * (end - 1)], c[2 * (end - 1) + 1]);
            int i = end - 1;
            while (i > start) {
                // the segment that ended at point i runs backwards from i to its start
                if ((t[i] & 7) == 3 && i - 3 >= start) {
                    result.curveTo(c[2 * (i - 1)], c[2 * (i - 1) + 1], c[2 * (i - 2)], c[2 * (i - 2) + 1],
                            c[2 * (i - 3)], c[2 * (i - 3) + 1]);
                    i -= 3;
                } else {
                    result.lineTo(c[2 * (i - 1)], c[2 * (i - 1) + 1]);
                    i--;
                }
            }
            if (closed) {
                result.closeFigure();
            } else {
                result.finishFigure();
            }
            end = start;
        }
        shape = result;
        invalidate();
    }

    public byte[] getTypes() {
        return shape.getTypes();
    }

    public PointF[] getPoints() {
        float[] c = shape.getCoordinates();
        PointF[] points = new PointF[c.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(c[2 * i], c[2 * i + 1]);
        }
        return points;
    }

    /** This path with its curves flattened into lines (flatness 0.25). */
    public PathInfo getPolygon() {
        PathInfo result = new PathInfo();
        result.setFillMode(getFillMode());
        result.appendIterator(toAwtShape().getPathIterator(null, 0.25), false);
        return result;
    }

    /** The corners of the bounds as x, y pairs: upper left, upper right, lower right, lower left. */
    public float[] getCorners() {
        return shape.getBounds();
    }

    public Shape toAwtShape() {
        if (cached == null) {
            cached = shape.toAwtShape();
        }
        return cached;
    }

    public Rectangle2D getBounds2D() {
        return shape.getBounds2D();
    }

    /**
     * Writes the bounds of the path, after matrix and widened by half the pen width on each side,
     * into the rectangle the reference holds (a RectangleF, or a Rectangle2 rounded outwards).
     * False when the path has no finite bounds.
     */
    public boolean getBounds(Ref<?> bounds, Matrix2 matrix, Pen pen) {
        Shape s = toAwtShape();
        if (matrix != null) {
            s = matrix.toAffineTransform().createTransformedShape(s);
        }
        Rectangle2D b = getPointCount() == 0 ? new Rectangle2D.Float() : s.getBounds2D();
        if (Double.isNaN(b.getX()) || Double.isNaN(b.getY()) || Double.isInfinite(b.getWidth())
                || Double.isInfinite(b.getHeight())) {
            return false;
        }
        double grow = pen == null ? 0 : Math.abs(pen.getWidth()) / 2.0;
        double x = b.getX() - grow, y = b.getY() - grow;
        double w = b.getWidth() + 2 * grow, h = b.getHeight() + 2 * grow;
        Object target = bounds.value;
        if (target instanceof Rectangle2) {
            Rectangle2 r = (Rectangle2) target;
            int left = (int) Math.floor(x), top = (int) Math.floor(y);
            r.setX(left);
            r.setY(top);
            r.setWidth((int) Math.ceil(x + w) - left);
            r.setHeight((int) Math.ceil(y + h) - top);
        } else if (target instanceof RectangleF) {
            RectangleF r = (RectangleF) target;
            r.setX((float) x);
            r.setY((float) y);
            r.setWidth((float) w);
            r.setHeight((float) h);
        } else {
            @SuppressWarnings("unchecked")
            Ref<Object> any = (Ref<Object>) bounds;
            any.value = new RectangleF((float) x, (float) y, (float) w, (float) h);
        }
        return true;
    }

    public boolean contains(int x, int y) {
        return toAwtShape().contains(x, y);
    }

    public PathIteratorBase getPathIterator(AffineTransform transform) {
        return shape.getPathIterator(transform);
    }

    /** Curves flattened into lines no farther than flatness from them. */
    public PathIteratorBase getPathIterator(AffineTransform transform, double flatness) {
        return shape.getPathIterator(transform, (float) flatness);
    }
}
