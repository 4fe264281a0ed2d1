package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

/**
 * Record type 2096.
 * Builds a chord-closed arc within the bounding rectangle, swept from the
 * start point angle to the end point angle; it is stroked, and also filled
 * when the graphics report so.
 */
public final class ArcOutlineShape extends ArcShape {
    protected ArcOutlineShape(Rectangle bounds, Point start, Point end) {
        super(bounds, start, end);
    }

    public ArcOutlineShape() {
    }

    @Override
    public int getType() {
        return 0x830;
    }

    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        // Create the chord-closed arc using the current arc direction.
        Arc2D.Float arc = this.createArc(graph.getState().getPenWidth(), Arc2D.CHORD);
        // The chord-closed outline is stroked first. When filling is enabled, the fill is painted
        // afterwards over the same shape, including the straight edge between the arc ends.
        graph.addShape(arc);
        if (graph.isFilled()) {
            graph.fillShapeIfNotPath(arc);
        }
        super.play(graph, metafile, count);
    }
}
