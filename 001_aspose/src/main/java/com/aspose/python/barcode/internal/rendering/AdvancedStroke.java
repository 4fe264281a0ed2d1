package com.aspose.python.barcode.internal.rendering;

import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics2.LineCap;
import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.offset.OffsetFactory;
import com.aspose.python.barcode.internal.offset.PathAlignment;
import com.aspose.python.barcode.internal.outline.PathBuilder;
import com.aspose.python.barcode.internal.outline.RenderParams;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.painters.ContourPainter;
import com.aspose.python.barcode.internal.painters.PainterFactory;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

/**
 * The pen stroke of the GDI+ model on Java2D: its own cap at each end of an open figure (flat,
 * square, round, triangle, and the anchors square, round, diamond and arrow), a dash cap for the
 * dash ends, and a pen transform. The line body is a BasicStroke with flat ends; the end caps
 * are the shapes of the cap painters (PainterFactory). The join is a BasicStroke join constant.
 */
public final class AdvancedStroke implements Stroke {
    private final float width;
    private final int join;
    private final float miterLimit;
    private final float[] dashPattern;
    private final float dashPhase;
    private final int dashCap;
    private final AffineTransform strokeTransform;
    private final RenderParams capSettings = new RenderParams();
    private final PathAlignment capAlignment;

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
        this.join = lineJoin;
        this.miterLimit = Math.max(1f, miterLimit);
        this.dashPattern = dashPattern == null || dashPattern.length < 2 ? null : dashPattern.clone();
        this.dashPhase = dashPhase;
        this.dashCap = dashCap;
        this.strokeTransform = strokeCTM == null || strokeCTM.isIdentity() || strokeCTM.getDeterminant() == 0
                ? null : new AffineTransform(strokeCTM);
        // The caps are drawn by the cap painters of a pen of this width and these caps.
        CacheEntry pen = new CacheEntry(Color2.getBlack(), lineWidth);
        pen.setStartCap(startCap);
        pen.setEndCap(endCap);
        capSettings.setStyle(new StrokeSpec(pen, 0));
        capSettings.setTransform(new AffineTransform());
        capAlignment = OffsetFactory.buildOffset(capSettings.getStyle());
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
        addCap(PainterFactory.createPainter(capSettings, false, true), true, first, second, result);
        addCap(PainterFactory.createPainter(capSettings, false, false), false, last, previous, result);
    }

    /**
     * The cap painted by painter at end point p of a figure whose end segment runs between p and
     * other: the start cap (start true) faces away from the segment that leaves p, the end cap
     * away from the one that arrives.
     */
    private void addCap(ContourPainter painter, boolean start, Point2D p, Point2D other, Area result) {
        if (painter == null) {
            return;
        }
        float dx = (float) (start ? other.getX() - p.getX() : p.getX() - other.getX());
        float dy = (float) (start ? other.getY() - p.getY() : p.getY() - other.getY());
        MarginData end = MarginData.create(capAlignment, new FloatPoint((float) p.getX(), (float) p.getY()),
                new FloatPoint(dx, dy));
        PathBuilder outline = new PathBuilder();
        if (start) {
            painter.applyLeft(outline, end, PathSegment.RenderOptions.LEFT);
        } else {
            painter.applyRight(outline, end, PathSegment.RenderOptions.LEFT);
        }
        result.add(new Area(outline.getShape()));
    }
}
