/*
 * Record type 90 holding several point arrays with a bounding rectangle. It only supplies the type
 * number and emits by passing every point array to writePointSets; storage and serialization come
 * from PointSetRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.path3;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Point set record of type 90.
 */
public final class ClosedPointShapeRecord extends PointSetRecord {

    public ClosedPointShapeRecord() {
    }

    public ClosedPointShapeRecord(Point[][] points, Rectangle bounds) {
        super(points, bounds);
    }

    @Override
    public int getRecordType() {
        return 90;
    }

    @Override
    protected void emit(RecordWriter writer, Metafile metafile, int hdc) throws FormatException2 {
        writer.writePointSets(points);
    }

}
