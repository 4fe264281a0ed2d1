package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

/**
 * Record type 2074.
 * Builds a pie-closed arc within the bounding rectangle, swept from the
 * start point angle to the end point angle; it is stroked, and also filled
 * when the graphics report so.
 */
public final class ArcChordShape extends ArcShape {
    public ArcChordShape(Rectangle bounds, Point start, Point end) {
        super(bounds, start, end);
    }

    public ArcChordShape() {
    }

    @Override
    public int getType() {
        return 2074;
    }

    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        // Create the pie-closed arc using the current arc direction.
        Arc2D.Float arc = this.createArc(graph.getState().getPenWidth(), Arc2D.PIE);
        // The PIE closure joins both arc ends to the ellipse centre, so the stroke includes two
        // radii. The fill, when enabled, follows the stroke.
        graph.addShape(arc);
        if (graph.isFilled()) {
            graph.fillShapeIfNotPath(arc);
        }
        super.play(graph, metafile, count);
    }
}
