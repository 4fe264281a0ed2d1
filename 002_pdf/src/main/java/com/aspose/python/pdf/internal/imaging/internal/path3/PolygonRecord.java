/*
 * Record type 2 that keeps the point layout of PointPathRecord and emits its single point list
 * through writePoints.
 */
package com.aspose.python.pdf.internal.imaging.internal.path3;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

/**
 * Point path record of type 2.
 */
public final class PolygonRecord extends PointPathRecord {

    @Override
    public int getRecordType() {
        return 2;
    }

    @Override
    protected void emit(RecordWriter writer, Metafile metafile, int hdc) throws FormatException2 {
        writer.writePoints(points);
    }

}
