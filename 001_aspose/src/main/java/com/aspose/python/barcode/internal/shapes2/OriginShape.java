package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.PointRecord;

/** Record type 531. Passes the stored point to the graphics on playback. */
public final class OriginShape extends PointRecord {
    public OriginShape() {
    }

    /**
     * Creates an OriginShape with the given coordinates.
     *
     * @param x the horizontal coordinate in logical units
     * @param y the vertical coordinate in logical units
     */
    public OriginShape(int x, int y) {
        // The coordinates are kept by PointRecord, which also reads and writes them.
        super(x, y);
    }

    /** Returns the record type identifier 531. */
    @Override
    public int getType() {
        return 531;
    }

    /**
     * Passes the stored point to the graphics context.
     *
     * @param graph the graphics context to update
     * @param metafile the metafile being played back
     * @param count the record index
     */
    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        // Both coordinates are passed unchanged in logical units. Nothing is scaled or checked
        // here, and the base playback runs afterwards.
        graph.lineToPoint(this.point.x, this.point.y);
        super.play(graph, metafile, count);
    }
}
