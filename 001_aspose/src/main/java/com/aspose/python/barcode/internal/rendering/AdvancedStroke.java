package com.aspose.python.barcode.internal.rendering;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics2.LineCap;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

/**
 * The pen stroke of the GDI+ model on Java2D: its own cap at each end of an open figure (flat,
 * square, round, triangle, and the anchors square, round, diamond and arrow), a dash cap for the
 * dash ends, and a pen transform. The line body is a BasicStroke with flat ends; the end caps
 * are added as shapes. The join is a BasicStroke join constant.
 */
public final class AdvancedStroke implements Stroke {
    private final float width;
    private final int startCap;
    private final int endCap;
    private final int join;
    private final float miterLimit;
    private final float[] dashPattern;
    private final float dashPhase;
    private final int dashCap;
    private final AffineTransform strokeTransform;

    /**
     * A one-unit pen with flat caps and miter joins.
     */
    public AdvancedStroke() {
        this(1f, LineCap.FLAT, LineCap.FLAT, BasicStroke.JOIN_MITER, 10f, null, 0f, null, null, 0);
    }

    public AdvancedStroke(float lineWidth, int startCap, int endCap, int lineJoin, float miterLimit, float[] dashPattern,
            float dashPhase, AffineTransform origCTM, AffineTransform strokeCTM, int bitmapAlpha) {
        this(lineWidth, startCap, endCap, lineJoin, miterLimit, dashPattern, dashPhase, LineCap.FLAT, origCTM, strokeCTM,
                bitmapAlpha, null);
    }

    public AdvancedStroke(float lineWidth, int startCap, int endCap, int lineJoin, float miterLimit, float[] dashPattern,
            float dashPhase, int dashCap, AffineTransform origCTM, AffineTransform strokeCTM, int bitmapAlpha,
            Graphics2 graphics) {
        this.width = lineWidth;
        this.startCap = startCap;
        this.endCap = endCap;
        this.join = lineJoin;
        this.miterLimit = Math.max(1f, miterLimit);
        this.dashPattern = dashPattern == null || dashPattern.length < 2 ? null : dashPattern.clone();
        this.dashPhase = dashPhase;
        this.dashCap = dashCap;
        this.strokeTransform = strokeCTM == null || strokeCTM.isIdentity() || strokeCTM.getDeterminant() == 0
                ? null : new AffineTransform(strokeCTM);
    }

    public Shape createStrokedShape(Shape shape) {
        if (strokeTransform == null) {
            return strokeInPenSpace(shape);
        }
        // The pen transform shapes the pen: the figure is taken into pen space, stroked with the
        // plain pen, and the outline is mapped back.
        try {
            Shape penSpace = strokeTransform.createInverse().createTransformedShape(shape);
            return strokeTransform.createTransformedShape(strokeInPenSpace(penSpace));
        } catch (NoninvertibleTransformException e) {
            return strokeInPenSpace(shape);
        }
    }

    private Shape strokeInPenSpace(Shape shape) {
        int bodyCap = dashPattern == null ? BasicStroke.CAP_BUTT : LineCap.getMirroredCap(dashCap);
        BasicStroke body = new BasicStroke(width, bodyCap, join, miterLimit, dashPattern, dashPhase);
        Area result = new Area(body.createStrokedShape(shape));
        addCaps(shape, result);
        return result;
    }

    /**
     * Adds the start and end caps of every open figure.
     */
    private void addCaps(Shape shape, Area result) {
        double[] c = new double[6];
        Point2D first = null;
        Point2D second = null;
        Point2D previous = null;
        Point2D last = null;
        boolean closed = false;
        for (PathIterator it = shape.getPathIterator(null, 0.25); !it.isDone(); it.next()) {
            int type = it.currentSegment(c);
            if (type == PathIterator.SEG_MOVETO) {
                if (first != null && !closed) {
                    addFigureCaps(first, second, previous, last, result);
                }
                first = new Point2D.Double(c[0], c[1]);
                second = null;
                previous = null;
                last = first;
                closed = false;
            } else if (type == PathIterator.SEG_LINETO) {
                Point2D p = new Point2D.Double(c[0], c[1]);
                if (p.distanceSq(last) > 0) {
                    if (second == null) {
                        second = p;
                    }
                    previous = last;
                    last = p;
                }
            } else if (type == PathIterator.SEG_CLOSE) {
                closed = true;
            }
        }
        if (first != null && !closed) {
            addFigureCaps(first, second, previous, last, result);
        }
    }

    private void addFigureCaps(Point2D first, Point2D second, Point2D previous, Point2D last, Area result) {
        if (second == null) {
            return;
        }
        addCap(startCap, first, second, result);
        addCap(endCap, last, previous, result);
    }

    /**
     * The cap at end point p of a segment that comes from point from.
     */
    private void addCap(int cap, Point2D p, Point2D from, Area result) {
        Shape shape = capShape(cap, p, from, width);
        if (shape != null) {
            result.add(new Area(shape));
        }
    }

    /**
     * The outline of cap style cap for a pen of the given width at end point p of a segment that
     * comes from point from; null for a flat cap (or a style without a shape).
     */
    public static Shape capShape(int cap, Point2D p, Point2D from, double width) {
        double dx = p.getX() - from.getX();
        double dy = p.getY() - from.getY();
        double len = Math.hypot(dx, dy);
        double ux = dx / len;
        double uy = dy / len;
        double h = width / 2.0;
        switch (cap) {
            case LineCap.SQUARE:
                return polygon(p, ux, uy, new double[][]{{0, -h}, {h, -h}, {h, h}, {0, h}});
            case LineCap.ROUND:
                return new Ellipse2D.Double(p.getX() - h, p.getY() - h, 2 * h, 2 * h);
            case LineCap.TRIANGLE:
                return polygon(p, ux, uy, new double[][]{{0, -h}, {h, 0}, {0, h}});
            case LineCap.SQUARE_ANCHOR: {
                double a = Math.max(h * 1.5, 1.5);
                return polygon(p, ux, uy, new double[][]{{-a, -a}, {a, -a}, {a, a}, {-a, a}});
            }
            case LineCap.ROUND_ANCHOR: {
                double a = Math.max(h * 2, 2);
                return new Ellipse2D.Double(p.getX() - a, p.getY() - a, 2 * a, 2 * a);
            }
            case LineCap.DIAMOND_ANCHOR: {
                double a = Math.max(h * 2, 2);
                return polygon(p, ux, uy, new double[][]{{-a, 0}, {0, -a}, {a, 0}, {0, a}});
            }
            case LineCap.ARROW_ANCHOR: {
                double a = Math.max(h * 4, 4);
                return polygon(p, ux, uy, new double[][]{{0, 0}, {-a, -a / 2}, {-a, a / 2}});
            }
            default:
                return null;
        }
    }

    /**
     * A polygon given in the frame of the line end: x along the line, y across it.
     */
    private static GeneralPath polygon(Point2D p, double ux, double uy, double[][] points) {
        GeneralPath path = new GeneralPath();
        for (int i = 0; i < points.length; i++) {
            double x = p.getX() + points[i][0] * ux - points[i][1] * uy;
            double y = p.getY() + points[i][0] * uy + points[i][1] * ux;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.closePath();
        return path;
    }
}
