package com.aspose.python.barcode.internal.geometry;

import com.aspose.python.barcode.internal.geometry3.PathShape;
import com.aspose.python.barcode.internal.graphics.FloatPoint;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

/**
 * The point store under a GraphicsPath: a float path with GDI+ figure handling. Fill modes are
 * GDI+ ones (0 alternate = even-odd, 1 winding = non-zero). After markNewFigure or startNewFigure
 * the path counts as closed, so the next segment starts a new figure instead of joining the last.
 */
public class NativePath extends PathShape {
    private boolean newFigure;

    public NativePath() {
    }

    public NativePath(Shape shape) {
        super(shape);
        if (shape instanceof Path2D) {
            setWindingRule(((Path2D) shape).getWindingRule());
        }
        if (shape instanceof NativePath) {
            newFigure = ((NativePath) shape).newFigure;
        }
    }

    public static int toFillRule(int mode) {
        return mode == 1 ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD;
    }

    public void setFillRule(int rule) {
        setWindingRule(rule);
    }

    public int getFillMode() {
        return getWindingRule() == Path2D.WIND_NON_ZERO ? 1 : 0;
    }

    public void addShape(Shape shape, boolean connect) {
        append(shape, connect && !isClosed());
        newFigure = false;
    }

    public void addPath(Shape shape, boolean connect) {
        addShape(shape, connect);
    }

    public void appendIterator(PathIterator iterator, boolean connect) {
        append(iterator, connect && !isClosed());
        newFigure = false;
    }

    public void addMoveTo(double x, double y) {
        moveTo(x, y);
        newFigure = false;
    }

    public void addLineTo(double x, double y) {
        lineTo(x, y);
    }

    public void addQuadTo(double x1, double y1, double x2, double y2) {
        quadTo(x1, y1, x2, y2);
    }

    public void addCurveTo(double x1, double y1, double x2, double y2, double x3, double y3) {
        curveTo(x1, y1, x2, y2, x3, y3);
    }

    public void closeSubpath() {
        if (getCurrentPoint() != null) {
            closePath();
        }
    }

    /**
     * Closes every open figure, the last one included.
     */
    public void closeAllSubpaths() {
        Path2D.Float copy = new Path2D.Float(getWindingRule());
        float[] c = new float[6];
        boolean open = false;
        for (PathIterator it = getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(c);
            switch (type) {
                case PathIterator.SEG_MOVETO:
                    if (open) {
                        copy.closePath();
                    }
                    copy.moveTo(c[0], c[1]);
                    open = true;
                    break;
                case PathIterator.SEG_LINETO:
                    copy.lineTo(c[0], c[1]);
                    open = true;
                    break;
                case PathIterator.SEG_QUADTO:
                    copy.quadTo(c[0], c[1], c[2], c[3]);
                    open = true;
                    break;
                case PathIterator.SEG_CUBICTO:
                    copy.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]);
                    open = true;
                    break;
                default:
                    copy.closePath();
                    open = false;
                    break;
            }
        }
        if (open) {
            copy.closePath();
        }
        replaceWith(copy);
    }

    /**
     * The current point, or null for an empty path.
     */
    public FloatPoint getEndPoint() {
        Point2D point = getCurrentPoint();
        return point == null ? null : new FloatPoint((float) point.getX(), (float) point.getY());
    }

    /**
     * True when the next segment cannot join the last figure: the path is empty, its last figure
     * was closed, or a new figure was asked for.
     */
    public boolean isClosed() {
        if (newFigure || getCurrentPoint() == null) {
            return true;
        }
        int last = -1;
        float[] c = new float[6];
        for (PathIterator it = getPathIterator(null); !it.isDone(); it.next()) {
            last = it.currentSegment(c);
        }
        return last == PathIterator.SEG_CLOSE;
    }

    public void clearPath() {
        reset();
        clearMarkers();
        newFigure = false;
    }

    public void applyTransform(AffineTransform transform) {
        transform(transform);
    }

    public void flattenPath() {
        Path2D.Float copy = new Path2D.Float(getWindingRule());
        copy.append(getPathIterator(null, 0.25), false);
        clearMarkers();
        replaceWith(copy);
    }

    /**
     * A warp with fewer than three destination points only straightens the curves.
     */
    public void prepareLinearWarp() {
        flattenPath();
    }

    /**
     * Every point moves onto the first point of the path, as a warp from an empty source rectangle
     * leaves it.
     */
    public void collapse() {
        FloatPoint first = null;
        float[] c = new float[6];
        PathIterator it = getPathIterator(null);
        if (!it.isDone()) {
            it.currentSegment(c);
            first = new FloatPoint(c[0], c[1]);
        }
        if (first == null) {
            return;
        }
        final float x = first.getX();
        final float y = first.getY();
        rebuild(new CoordinateMap() {
            public void map(float[] coords, int local, int global) {
                coords[local] = x;
                coords[local + 1] = y;
            }
        });
    }

    public int getCoordinateCount() {
        return getPointCount() * 2;
    }

    public int getFigureCount() {
        int count = 0;
        float[] c = new float[6];
        for (PathIterator it = getPathIterator(null); !it.isDone(); it.next()) {
            if (it.currentSegment(c) == PathIterator.SEG_MOVETO) {
                count++;
            }
        }
        return count;
    }

    public boolean hasCurves() {
        float[] c = new float[6];
        for (PathIterator it = getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(c);
            if (type == PathIterator.SEG_QUADTO || type == PathIterator.SEG_CUBICTO) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a marker on the last point; what is added next starts a new figure.
     */
    public void markNewFigure() {
        addMarker();
        newFigure = true;
    }

    public void startNewFigure() {
        newFigure = true;
    }

    /**
     * Points from pointIndex on are appended text: they start their own figure.
     */
    public void setAppendStart(int pointIndex) {
        if (pointIndex >= getPointCount()) {
            newFigure = true;
        }
    }

    /**
     * Applies transform to count coordinates (count / 2 points) starting at coordinate offset, in
     * the order PathData lists the points.
     */
    public void transformCoordinates(final AffineTransform transform, final int offset, final int count) {
        rebuild(new CoordinateMap() {
            public void map(float[] coords, int local, int global) {
                if (global >= offset && global < offset + count) {
                    transform.transform(coords, local, coords, local, 1);
                }
            }
        });
    }

    public Shape toShape() {
        return new Path2D.Float(this);
    }

    public Object deepClone() {
        return new NativePath(this);
    }

    private interface CoordinateMap {
        /**
         * local is the point's x in the segment's coordinates, global its x among all coordinates
         * of the path.
         */
        void map(float[] coords, int local, int global);
    }

    /**
     * Rewrites every point through map.
     */
    private void rebuild(CoordinateMap map) {
        Path2D.Float copy = new Path2D.Float(getWindingRule());
        float[] c = new float[6];
        int index = 0;
        for (PathIterator it = getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(c);
            int points = type == PathIterator.SEG_CLOSE ? 0 : type == PathIterator.SEG_QUADTO ? 2
                    : type == PathIterator.SEG_CUBICTO ? 3 : 1;
            for (int p = 0; p < points; p++) {
                map.map(c, p * 2, index + p * 2);
            }
            switch (type) {
                case PathIterator.SEG_MOVETO:
                    copy.moveTo(c[0], c[1]);
                    break;
                case PathIterator.SEG_LINETO:
                    copy.lineTo(c[0], c[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    copy.quadTo(c[0], c[1], c[2], c[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    copy.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]);
                    break;
                default:
                    copy.closePath();
                    break;
            }
            index += points * 2;
        }
        replaceWith(copy);
    }

    private void replaceWith(Path2D.Float copy) {
        java.util.Set<Integer> keep = new java.util.HashSet<Integer>(getEmptyStartedFigurePositions());
        reset();
        append(copy, false);
        getEmptyStartedFigurePositions().addAll(keep);
    }
}
