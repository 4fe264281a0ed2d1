package com.aspose.python.barcode.internal.caps;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.LineCap;
import com.aspose.python.barcode.internal.graphics2.OutlinedPath;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.outline.RenderParams;
import com.aspose.python.barcode.internal.painting.PathContext;
import com.aspose.python.barcode.internal.path2.ShapeResult;
import com.aspose.python.barcode.internal.rendering.AdvancedStroke;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * Fills the pen's start cap into the start sink and its end cap into the end sink, in the cap
 * shapes of the pen stroke (flat caps add nothing). A custom cap (255) is the pen's outlined path,
 * laid with its y axis pointing out of the line end and scaled by the pen width times the cap's
 * width scale: its fill path is filled and its stroke path stroked with the pen width.
 */
public class CapHandler {
    private final RenderParams settings;
    private final PathConsumer startSink;
    private final PathConsumer endSink;

    public CapHandler(RenderParams settings, GraphicsPath layer, boolean isCurved, ShapeResult shapeResult,
                      PathConsumer startSink, PathConsumer endSink, PathConsumer bodySink) {
        this.settings = settings;
        this.startSink = startSink;
        this.endSink = endSink;
    }

    /**
     * The cap at the first point of the path, whose first segment runs towards next.
     */
    public void addStartCap(FloatPoint point, FloatPoint next) {
        CacheEntry params = settings.getStyle().getParams();
        if (params.getStartCap() == LineCap.CUSTOM) {
            addCustomCap(startSink, customCap(params, true), point, next);
            return;
        }
        addCap(startSink, params.getStartCap(), point, next);
    }

    /**
     * The cap at the last point of the path, whose last segment comes from previous.
     */
    public void addEndCap(FloatPoint point, FloatPoint previous) {
        CacheEntry params = settings.getStyle().getParams();
        if (params.getEndCap() == LineCap.CUSTOM) {
            addCustomCap(endSink, customCap(params, false), point, previous);
            return;
        }
        addCap(endSink, params.getEndCap(), point, previous);
    }

    private static OutlinedPath customCap(CacheEntry params, boolean start) {
        try {
            return start ? params.getCustomStartCap() : params.getCustomEndCap();
        } catch (ArgumentException e) {
            // Cap code 255 without a stored cap draws nothing.
            return null;
        }
    }

    private void addCustomCap(PathConsumer sink, OutlinedPath cap, FloatPoint point, FloatPoint from) {
        if (cap == null) {
            return;
        }
        double dx = point.getX() - from.getX();
        double dy = point.getY() - from.getY();
        double length = Math.hypot(dx, dy);
        if (length == 0) {
            return;
        }
        float penWidth = settings.getStyle().getWidth();
        double scale = penWidth * cap.getMiterLimit();
        double ux = dx / length;
        double uy = dy / length;
        AffineTransform place = new AffineTransform(-uy * scale, ux * scale, ux * scale, uy * scale,
                point.getX(), point.getY());
        if (cap.getFillPath() != null) {
            PathContext.fillShape(sink, place.createTransformedShape(cap.getFillPath().getNativePath()));
        }
        if (cap.hasStrokePath()) {
            Shape outline = place.createTransformedShape(cap.getStrokePath().getNativePath());
            PathContext.fillShape(sink, new BasicStroke(penWidth).createStrokedShape(outline));
        }
    }

    private void addCap(PathConsumer sink, int cap, FloatPoint point, FloatPoint from) {
        Shape shape = AdvancedStroke.capShape(cap, new Point2D.Float(point.getX(), point.getY()),
                new Point2D.Float(from.getX(), from.getY()), settings.getStyle().getWidth());
        if (shape != null) {
            PathContext.fillShape(sink, shape);
        }
    }
}
