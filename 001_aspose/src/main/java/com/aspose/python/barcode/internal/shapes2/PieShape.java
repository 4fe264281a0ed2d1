package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

/**
 * Record type 2071.
 * Builds an open arc within the bounding rectangle, swept from the
 * start point angle to the end point angle, and passes it to the graphics.
 */
public final class PieShape extends ArcShape {
    public PieShape() {
    }

    /**
     * Creates a new PieShape with the specified bounding rectangle,
     * start point, and end point.
     *
     * @param bounds the bounding rectangle of the arc's ellipse
     * @param start  the starting point used to compute the start angle
     * @param end    the ending point used to compute the end angle
     */
    public PieShape(Rectangle bounds, Point start, Point end) {
        super(bounds, start, end);
    }

    @Override
    public int getType() {
        return 0x817;
    }

    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        // Create the open arc using the current arc direction.
        Arc2D.Float arc = this.createArc(graph.getState().getPenWidth(), Arc2D.OPEN);
        // The open arc is only filled, never stroked here. Filling a shape closes it along the
        // straight line between the arc ends, so the painted area is the segment between the curve
        // and that line.
        graph.fillShapeIfNotPath(arc);
        super.play(graph, metafile, count);
    }
}
