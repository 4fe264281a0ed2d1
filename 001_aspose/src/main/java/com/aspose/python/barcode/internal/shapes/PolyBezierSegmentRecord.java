/*
 * A point record built on PointRecordBase with its own type code, whose replay hands the whole
 * point array to the recorder's drawPolylineAll. The second constructor sets points and bounds
 * directly instead of parsing them.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

import java.awt.Point;
import java.awt.Rectangle;

public final class PolyBezierSegmentRecord extends PointRecordBase {

    public PolyBezierSegmentRecord() {

    }

    public PolyBezierSegmentRecord(Point[] points, Rectangle bounds) {
        this.points = points;
        this.bounds = bounds;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile meta, int startIndex) throws BarcodeRuntimeException {
        recorder.drawPolylineAll(points);
    }
}
