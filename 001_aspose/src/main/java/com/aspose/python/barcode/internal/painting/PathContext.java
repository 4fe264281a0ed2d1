package com.aspose.python.barcode.internal.painting;

import com.aspose.python.barcode.internal.caps.CapHandler;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.joins.LineJoiner;
import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.offset.PathAlignment;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.outline.StrokeSpec;

import java.awt.geom.CubicCurve2D;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.PathIterator;
import java.awt.geom.QuadCurve2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The stroke painter: takes the centerline of a figure and fills its stroke into the fill sink.
 * Every segment becomes the band between its side offsets, one band per alignment part (the
 * parts of a compound pen), and the part's joiner fills each corner. The start and end caps of an
 * open path go to the cap handlers. Every polygon is written with the same winding, so the
 * overlapping pieces fill as one area under the non-zero rule.
 */
public class PathContext implements PathConsumer {
    private final PathConsumer fillSink;
    private final CapHandler startCaps;
    private final CapHandler endCaps;
    private final List<PathAlignment> parts;
    private final List<LineJoiner> joins;
    private final List<FloatPoint> points = new ArrayList<FloatPoint>();
    private FloatPoint figureStart;
    private FloatPoint pathStart;
    private FloatPoint pathStartNext;
    private FloatPoint pathEnd;
    private FloatPoint pathEndPrevious;
    private boolean lastClosed;

    public PathContext(StrokeSpec style, boolean clipped, PathConsumer fillSink, CapHandler startCaps, CapHandler endCaps,
                       List<PathAlignment> parts, List<LineJoiner> joins) {
        this.fillSink = fillSink;
        this.startCaps = startCaps;
        this.endCaps = endCaps;
        this.parts = parts;
        this.joins = joins;
    }

    @Override
    public void moveTo(float x, float y) {
        flushFigure(false);
        figureStart = new FloatPoint(x, y);
        points.add(figureStart);
    }

    @Override
    public void lineTo2(float x, float y) {
        if (points.isEmpty()) {
            // After a close the pen is back at the figure start.
            points.add(figureStart != null ? figureStart : new FloatPoint(x, y));
        }
        FloatPoint last = points.get(points.size() - 1);
        if (last.getX() != x || last.getY() != y) {
            points.add(new FloatPoint(x, y));
        }
    }

    @Override
    public void quadTo2(float cx, float cy, float x, float y) {
        FloatPoint p = current();
        flatten(new QuadCurve2D.Float(p.getX(), p.getY(), cx, cy, x, y).getPathIterator(null));
    }

    @Override
    public void curveTo2(float cx1, float cy1, float cx2, float cy2, float x, float y) {
        FloatPoint p = current();
        flatten(new CubicCurve2D.Float(p.getX(), p.getY(), cx1, cy1, cx2, cy2, x, y).getPathIterator(null));
    }

    private FloatPoint current() {
        if (!points.isEmpty()) {
            return points.get(points.size() - 1);
        }
        return figureStart != null ? figureStart : new FloatPoint();
    }

    private void flatten(PathIterator curve) {
        float[] coords = new float[6];
        for (PathIterator it = new FlatteningPathIterator(curve, 0.25); !it.isDone(); it.next()) {
            if (it.currentSegment(coords) == PathIterator.SEG_LINETO) {
                lineTo2(coords[0], coords[1]);
            }
        }
    }

    @Override
    public void close() {
        flushFigure(true);
    }

    /**
     * The caps go on the first point and the last point of the whole path, when its last figure
     * is open.
     */
    @Override
    public void finish() {
        flushFigure(false);
        if (pathStart != null && !lastClosed) {
            startCaps.addStartCap(pathStart, pathStartNext);
            endCaps.addEndCap(pathEnd, pathEndPrevious);
        }
        fillSink.finish();
    }

    private void flushFigure(boolean closed) {
        List<FloatPoint> figure = new ArrayList<FloatPoint>(points);
        points.clear();
        if (figure.size() < 2) {
            return;
        }
        if (closed && !samePoint(figure.get(0), figure.get(figure.size() - 1))) {
            figure.add(figure.get(0));
        }
        if (closed && figure.size() < 3) {
            return;
        }
        if (pathStart == null) {
            pathStart = figure.get(0);
            pathStartNext = figure.get(1);
        }
        pathEnd = figure.get(figure.size() - 1);
        pathEndPrevious = figure.get(figure.size() - 2);
        lastClosed = closed;
        for (int k = 0; k < parts.size(); k++) {
            LineJoiner joiner = joins.get(Math.min(k, joins.size() - 1));
            strokeFigure(figure, closed, parts.get(k), joiner);
        }
    }

    private void strokeFigure(List<FloatPoint> figure, boolean closed, PathAlignment part, LineJoiner joiner) {
        int count = figure.size() - 1;
        FloatPoint firstDirection = null;
        MarginRect firstNormal = null;
        FloatPoint previousDirection = null;
        MarginRect previousNormal = null;
        for (int i = 0; i < count; i++) {
            FloatPoint a = figure.get(i);
            FloatPoint b = figure.get(i + 1);
            FloatPoint direction = new FloatPoint(b.getX() - a.getX(), b.getY() - a.getY());
            // A straight segment keeps its side offsets from end to end.
            MarginRect normal = part.normalAt(direction.getX(), direction.getY());
            fillPolygon(fillSink,
                    a.getX() + normal.left, a.getY() + normal.top,
                    b.getX() + normal.left, b.getY() + normal.top,
                    b.getX() + normal.right, b.getY() + normal.bottom,
                    a.getX() + normal.right, a.getY() + normal.bottom);
            if (previousDirection != null) {
                joiner.join(fillSink, a, previousDirection, direction, previousNormal, normal);
            } else {
                firstDirection = direction;
                firstNormal = normal;
            }
            previousDirection = direction;
            previousNormal = normal;
        }
        // A closed figure also joins its last segment to its first.
        if (closed && firstDirection != null) {
            joiner.join(fillSink, figure.get(0), previousDirection, firstDirection, previousNormal, firstNormal);
        }
    }

    private static boolean samePoint(FloatPoint a, FloatPoint b) {
        return a.getX() == b.getX() && a.getY() == b.getY();
    }

    /**
     * Writes the polygon (x0, y0, x1, y1, ...) as one closed figure, turned so that its signed
     * area is positive; a polygon with no area is dropped.
     */
    public static void fillPolygon(PathConsumer sink, float... xy) {
        int n = xy.length / 2;
        double area = signedArea(xy);
        if (area == 0 || Double.isNaN(area)) {
            return;
        }
        boolean forward = area > 0;
        for (int k = 0; k < n; k++) {
            int i = forward ? k : n - 1 - k;
            if (k == 0) {
                sink.moveTo(xy[2 * i], xy[2 * i + 1]);
            } else {
                sink.lineTo2(xy[2 * i], xy[2 * i + 1]);
            }
        }
        sink.close();
    }

    private static double signedArea(float[] xy) {
        int n = xy.length / 2;
        double area = 0;
        for (int i = 0; i < n; i++) {
            int j = (i + 1) % n;
            area += (double) xy[2 * i] * xy[2 * j + 1] - (double) xy[2 * j] * xy[2 * i + 1];
        }
        return area;
    }
}
