/*
 * A polygon record of type 0x58 whose playback hands its points to recorder.drawPolyBezierAll. The
 * point fields and their storage come from PointListRecordBase.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.metafile.Metafile;
import java.awt.Point;
import java.awt.Rectangle;

public final class FilledPolygonRecord extends PointListRecordBase {
    public FilledPolygonRecord() { }

    /**
     * Keeps the given arrays as they are, without copying or checking them.
     */
    public FilledPolygonRecord(Point[] points, Rectangle bounds) {
        this.points = points;
        this.bounds = bounds;
    }

    @Override
    public int getType() { return 0x58; }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile metafile, int usageSrgb) throws BarcodeRuntimeException {
        recorder.drawPolyBezierAll(points);
    }
}
