/*
 * Record type 85 whose points, held by PointListRecord, are emitted through writePoints; it adds
 * nothing else.
 */
package com.aspose.python.pdf.internal.imaging.internal.path3;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

/**
 * Point list record of type 85.
 */
public final class PolylineRecord extends PointListRecord {

    @Override
    protected void emit(RecordWriter writer, Metafile metafile, int hdc) throws FormatException2 {
        writer.writePoints(points);
    }

    @Override
    public int getRecordType() {
        return 85;
    }
}
