/*
 * A multi-polygon record stored with 4-byte points through PolyPolyIntRecord. Replay hands every
 * polygon to the recorder's fillAndStrokePolygons. The second constructor derives pointCount from
 * the given arrays.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

import java.awt.Point;
import java.awt.Rectangle;

public final class PolyPolygonRecord extends PolyPolyIntRecord {
    public PolyPolygonRecord() {
    }

    public PolyPolygonRecord(Point[][] points, Rectangle bounds) {
        super(points, bounds);
    }

    @Override
    public int getType() {
        return 91;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile meta, int startIndex) throws BarcodeRuntimeException {
        recorder.fillAndStrokePolygons(polyPoints);
    }
}
