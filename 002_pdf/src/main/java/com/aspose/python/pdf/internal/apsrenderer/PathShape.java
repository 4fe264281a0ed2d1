/*
 * Builds path figures from PDF-style path operators into one GraphicElement, one PathConsumer per
 * figure. moveTo opens a figure with a one-point LineSegment, lineTo and curveTo extend the open
 * figure from the current point, and closePath marks it closed and ends it, so the next segment
 * opens another figure. The open figure and the current point are the shared state: setPath,
 * append and closePath clear the figure, and setMatrix moves the current point along with every
 * stored point. copy and append copy figures point by point, so a transform of one path never
 * changes another.
 */
package com.aspose.python.pdf.internal.apsrenderer;

import com.aspose.python.pdf.internal.curves.CubicBezier;
import com.aspose.python.pdf.internal.drawing.TransformMatrix;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.graphics.ShapeContext;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * A path of apsrenderer.ContentRenderer (render mode 1): the figures go into an APS path node
 * (GraphicElement, one PathConsumer per figure, made of LineSegment and CurveSegment), which
 * setMatrix transforms in place.
 */
public class PathShape implements ShapeContext {
    private GraphicElement path;
    /**
     * The figure new segments extend. It is null before the first move and after closePath,
     * setPath or append, and then currentFigure opens one at the current point.
     */
    private PathConsumer figure;
    /**
     * The current point, in the same coordinates as the stored points; each segment starts here.
     */
    private float currentX;
    private float currentY;

    public PathShape() {
        this(new GraphicElement());
    }

    private PathShape(GraphicElement path) {
        this.path = path;
    }

    public GraphicElement getPath() {
        return path;
    }

    /** Replaces the path node (the figures added later go into a new figure of it). */
    public void setPath(GraphicElement value) {
        path = value;
        figure = null;
    }

    @Override
    public void moveTo(float x, float y) {
        currentX = x;
        currentY = y;
        // A move right after a move replaces it (its figure has nothing to draw yet).
        if (figure != null && !hasSegments(figure)) {
            ((LineSegment) figure.getChild(0)).getPoints().set(0, new PointF(x, y));
            return;
        }
        // A figure starts as a LineSegment holding only its start point; hasSegments counts that
        // as empty, and lineTo appends to that same point list.
        figure = new PathConsumer();
        figure.addChild(new LineSegment(new PointF(x, y)));
        path.addChild(figure);
    }

    /** Whether the figure goes anywhere from its start point. */
    private static boolean hasSegments(PathConsumer target) {
        // Any figure other than a lone LineSegment counts by its child count. A lone LineSegment
        // counts only with two or more points: [(0,0)] is empty, [(0,0),(5,5)] is not.
        if (target.getChildCount() != 1 || !(target.getChild(0) instanceof LineSegment)) {
            return target.getChildCount() > 0;
        }
        return ((LineSegment) target.getChild(0)).getPoints().size() > 1;
    }

    @Override
    public void lineTo(float x, float y) {
        PathConsumer target = currentFigure();
        // Every figure made by moveTo has at least one child, so this index is never below zero.
        ApsNode last = target.getChild(target.getChildCount() - 1);
        // Consecutive lines share one point list. After a curve ending at (3,3), lineTo(7,3) adds
        // a new LineSegment from (3,3) to (7,3).
        if (last instanceof LineSegment) {
            ((LineSegment) last).getPoints().add(new PointF(x, y));
        } else {
            target.addChild(new LineSegment(new PointF(currentX, currentY), new PointF(x, y)));
        }
        currentX = x;
        currentY = y;
    }

    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        // The curve starts at the current point, so after a move the figure holds the start
        // LineSegment and the curve, and counts as having segments.
        currentFigure().addChild(new CurveSegment(new PointF(currentX, currentY), new PointF(x1, y1),
                new PointF(x2, y2), new PointF(x3, y3)));
        currentX = x3;
        currentY = y3;
    }

    @Override
    public void closePath() {
        // closePath without an open figure leaves the current point where it is.
        if (figure == null) {
            return;
        }
        figure.setClosed(true);
        PointF start = figure.getStart();
        if (start != null) {
            currentX = start.getX();
            currentY = start.getY();
        }
        // A segment after h starts a new figure at the start point, as in PDF.
        figure = null;
    }

    /** The figure being built; a segment without a figure starts one at the current point. */
    private PathConsumer currentFigure() {
        if (figure == null) {
            // figure is null here, so moveTo opens a new figure instead of moving the start point
            // of an old one.
            moveTo(currentX, currentY);
        }
        return figure;
    }

    @Override
    public void setMatrix(TransformMatrix matrix) {
        // The stored points and the current point go through the same matrix, so the next segment
        // still joins the last transformed point.
        transform(path, matrix);
        float[] x = new float[1];
        float[] y = new float[1];
        // Uses the same formula as transform(PointF), translation included.
        matrix.transformPointWithOffset(currentX, currentY, x, y);
        currentX = x[0];
        currentY = y[0];
    }

    private static void transform(GraphicElement element, TransformMatrix matrix) {
        for (int i = 0; i < element.getChildCount(); i++) {
            // Only PathConsumer children hold points; any other child is left as it is.
            if (!(element.getChild(i) instanceof PathConsumer)) {
                continue;
            }
            PathConsumer target = (PathConsumer) element.getChild(i);
            for (int j = 0; j < target.getChildCount(); j++) {
                ApsNode segment = target.getChild(j);
                if (segment instanceof LineSegment) {
                    for (PointF point : ((LineSegment) segment).getPoints()) {
                        transform(point, matrix);
                    }
                } else if (segment instanceof CurveSegment) {
                    CubicBezier curve = ((CurveSegment) segment).getCurve();
                    transform(curve.getStart(), matrix);
                    transform(curve.getControl1(), matrix);
                    transform(curve.getControl2(), matrix);
                    transform(curve.getEnd(), matrix);
                }
            }
        }
    }

    private static void transform(PointF point, TransformMatrix matrix) {
        // Both coordinates are read first because the new y needs the old x. With a=2, b=0, c=0,
        // d=2, e=10, f=20, (1,1) becomes (12,22).
        float x = point.getX();
        float y = point.getY();
        point.setX(matrix.getA() * x + matrix.getC() * y + matrix.getE());
        point.setY(matrix.getB() * x + matrix.getD() * y + matrix.getF());
    }

    @Override
    public boolean isEmpty() {
        // A path whose figures are all bare moves counts as empty.
        for (int i = 0; i < path.getChildCount(); i++) {
            if (path.getChild(i) instanceof PathConsumer && hasSegments((PathConsumer) path.getChild(i))) {
                return false;
            }
        }
        return true;
    }

    /** Whether the figures have segments and none of them is a CurveSegment. */
    @Override
    public boolean hasStraightSegmentsOnly() {
        // An empty path reports false rather than counting as having only straight segments.
        if (isEmpty()) {
            return false;
        }
        for (int i = 0; i < path.getChildCount(); i++) {
            if (!(path.getChild(i) instanceof PathConsumer)) {
                continue;
            }
            PathConsumer target = (PathConsumer) path.getChild(i);
            for (int j = 0; j < target.getChildCount(); j++) {
                if (target.getChild(j) instanceof CurveSegment) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ShapeContext copy() {
        // The fill rule goes over and the figures are copied point by point, so the copy can be
        // transformed apart from this path.
        GraphicElement element = new GraphicElement();
        element.setFillRule(path.getFillRule());
        appendFigures(path, element);
        PathShape copy = new PathShape(element);
        // The copy goes on with the figure being built, as this path would.
        if (figure != null && path.getChildCount() > 0 && path.getChild(path.getChildCount() - 1) == figure) {
            copy.figure = (PathConsumer) element.getChild(element.getChildCount() - 1);
        }
        copy.currentX = currentX;
        copy.currentY = currentY;
        return copy;
    }

    @Override
    public void setFillRule(int rule) {
        path.setFillRule(rule);
    }

    @Override
    public void append(ShapeContext other) {
        // other must be a PathShape. Clearing figure makes the next segment open a new figure
        // instead of extending one that came before the appended figures.
        appendFigures(((PathShape) other).getPath(), path);
        figure = null;
    }

    /** Adds copies of the figures of source (their points are new objects) to target. */
    private static void appendFigures(GraphicElement source, GraphicElement target) {
        for (int i = 0; i < source.getChildCount(); i++) {
            if (!(source.getChild(i) instanceof PathConsumer)) {
                continue;
            }
            PathConsumer from = (PathConsumer) source.getChild(i);
            PathConsumer to = new PathConsumer();
            // The closed and filled flags carry over with each figure.
            to.setClosed(from.isClosed());
            to.setFilled(from.isFilled());
            for (int j = 0; j < from.getChildCount(); j++) {
                ApsNode segment = from.getChild(j);
                if (segment instanceof LineSegment) {
                    LineSegment line = new LineSegment();
                    for (PointF point : ((LineSegment) segment).getPoints()) {
                        line.getPoints().add(new PointF(point.getX(), point.getY()));
                    }
                    to.addChild(line);
                } else if (segment instanceof CurveSegment) {
                    // CubicBezier.copy gives the curve its own copy, so transforming the target
                    // leaves the source unchanged.
                    to.addChild(new CurveSegment(((CurveSegment) segment).getCurve().copy()));
                }
            }
            target.addChild(to);
        }
    }
}
