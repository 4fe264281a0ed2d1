package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import java.awt.Point;

/** Record type 804. Hands the stored vertex array to the graphics as a polygon. */
public final class PolygonShape extends PointArrayShape {
    public PolygonShape() {
    }

    /**
     * Creates a PolygonShape with the given vertex list.
     *
     * @param points the array of polygon vertices
     */
    public PolygonShape(Point[] points) {
        super(points);
    }

    /** Returns the record type identifier 0x324. */
    @Override
    public int getType() {
        // 0x324 is 804, the type named on the class.
        return 0x324;
    }

    /**
     * Draws the polygon through the stored vertices.
     *
     * @param graph    the graphics context to draw on
     * @param metafile the metafile being played back
     * @param count    the record index
     */
    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        // Differs from PolylineShape only in calling polygon instead of polyline. The point array
        // layout is the same.
        graph.fillAndStrokePolygon(this.points);
        super.play(graph, metafile, count);
    }
}
