package com.aspose.python.barcode.internal.caps;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.offset.OffsetFactory;
import com.aspose.python.barcode.internal.offset.PathAlignment;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.outline.RenderParams;
import com.aspose.python.barcode.internal.painters.ContourPainter;
import com.aspose.python.barcode.internal.painters.PainterFactory;
import com.aspose.python.barcode.internal.path2.ShapeResult;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

/**
 * Draws the pen's start cap into the start sink and its end cap into the end sink with the cap
 * painters of PainterFactory (flat caps add nothing). A painter gets the line end and the
 * direction of the line there, with the side offsets of the whole pen width in that direction.
 */
public class CapHandler {
    private final RenderParams settings;
    private final PathAlignment alignment;
    private final PathConsumer startSink;
    private final PathConsumer endSink;

    public CapHandler(RenderParams settings, GraphicsPath layer, boolean isCurved, ShapeResult shapeResult,
                      PathConsumer startSink, PathConsumer endSink, PathConsumer bodySink) {
        this.settings = settings;
        this.alignment = OffsetFactory.buildOffset(settings.getStyle());
        this.startSink = startSink;
        this.endSink = endSink;
    }

    /**
     * The cap at the first point of the path, whose first segment runs towards next.
     */
    public void addStartCap(FloatPoint point, FloatPoint next) {
        ContourPainter painter = PainterFactory.createPainter(settings, false, true);
        if (painter != null) {
            painter.applyLeft(startSink, segment(point, next.getX() - point.getX(), next.getY() - point.getY()),
                    PathSegment.RenderOptions.LEFT);
        }
    }

    /**
     * The cap at the last point of the path, whose last segment comes from previous.
     */
    public void addEndCap(FloatPoint point, FloatPoint previous) {
        ContourPainter painter = PainterFactory.createPainter(settings, false, false);
        if (painter != null) {
            painter.applyRight(endSink, segment(point, point.getX() - previous.getX(), point.getY() - previous.getY()),
                    PathSegment.RenderOptions.LEFT);
        }
    }

    private MarginData segment(FloatPoint point, float dx, float dy) {
        return MarginData.create(alignment, point, new FloatPoint(dx, dy));
    }
}
