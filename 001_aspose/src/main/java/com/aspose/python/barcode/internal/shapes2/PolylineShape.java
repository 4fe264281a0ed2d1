package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import java.awt.Point;

/** Record type 805. Hands the stored vertex array to the graphics as a polyline. */
public final class PolylineShape extends PointArrayShape {
    public PolylineShape() {
    }

    /**
     * Creates a polyline shape with the given vertex list.
     *
     * @param points the array of polyline vertices
     */
    public PolylineShape(Point[] points) {
        super(points);
    }

    /** Returns the record type identifier 0x325. */
    @Override
    public int getType() {
        // 0x325 is 805, the type named on the class.
        return 0x325;
    }

    /**
     * Draws the polyline through all stored vertices.
     *
     * @param graph    the graphics context to draw on
     * @param metafile the metafile being played back
     * @param count    the record index
     */
    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        // Differs from PolygonShape only in calling polyline instead of polygon. The point array
        // layout is the same.
        graph.drawPolyline(this.points);
        super.play(graph, metafile, count);
    }
}
