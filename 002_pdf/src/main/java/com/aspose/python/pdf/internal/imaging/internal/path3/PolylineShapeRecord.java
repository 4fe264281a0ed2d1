/*
 * Record type 88 whose points, held by PointListRecord, are emitted through writeShapePoints. A
 * constructor builds it directly from points and bounds.
 */
package com.aspose.python.pdf.internal.imaging.internal.path3;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Point list record of type 88.
 */
public final class PolylineShapeRecord extends PointListRecord {

    public PolylineShapeRecord() {
    }

    /**
     * Stores the given array and rectangle by reference, so later changes to either show up in
     * this record.
     */
    public PolylineShapeRecord(Point[] points, Rectangle bounds) {
        this.points = points;
        this.bounds = bounds;
    }


    @Override
    public int getRecordType() {
        return 88;
    }

    @Override
    protected void emit(RecordWriter writer, Metafile metafile, int hdc) throws FormatException2 {
        writer.writeShapePoints(points);
    }

}
