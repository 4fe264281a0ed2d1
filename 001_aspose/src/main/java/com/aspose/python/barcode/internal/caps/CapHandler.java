package com.aspose.python.barcode.internal.caps;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.outline.RenderParams;
import com.aspose.python.barcode.internal.painting.PathContext;
import com.aspose.python.barcode.internal.path2.ShapeResult;
import com.aspose.python.barcode.internal.rendering.AdvancedStroke;

import java.awt.Shape;
import java.awt.geom.Point2D;

/**
 * Fills the pen's start cap into the start sink and its end cap into the end sink, in the cap
 * shapes of the pen stroke (flat caps add nothing).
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
        addCap(startSink, settings.getStyle().getParams().getStartCap(), point, next);
    }

    /**
     * The cap at the last point of the path, whose last segment comes from previous.
     */
    public void addEndCap(FloatPoint point, FloatPoint previous) {
        addCap(endSink, settings.getStyle().getParams().getEndCap(), point, previous);
    }

    private void addCap(PathConsumer sink, int cap, FloatPoint point, FloatPoint from) {
        Shape shape = AdvancedStroke.capShape(cap, new Point2D.Float(point.getX(), point.getY()),
                new Point2D.Float(from.getX(), from.getY()), settings.getStyle().getWidth());
        if (shape != null) {
            PathContext.fillShape(sink, shape);
        }
    }
}
