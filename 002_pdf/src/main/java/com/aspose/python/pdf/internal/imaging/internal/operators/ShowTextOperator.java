/*
 * Fills a closed curve on the writer's canvas from a record cast to BranchedRecord. The brush is
 * either a solid ARGB colour or a converted stored BrushWrapper. The point data is converted to
 * float points, which are passed along with a fill-mode flag and the record's tension.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.converters.BrushConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.render4.PointConverter;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BrushWrapper;
import com.aspose.python.pdf.internal.imaging.internal.records.BranchedRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class ShowTextOperator implements Handler {
    @Override
    public void handle(EmfPlusRecord record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Brush2 brush;
        BranchedRecord branchedRecord = (BranchedRecord) record;
        if (branchedRecord.isSolidColor()) {
            brush = new SolidBrush(ArgbColor.fromArgb(branchedRecord.getBrushId()));
        } else {
            brush = BrushConverter.convertBrush((BrushWrapper) recordWriter.getObject(branchedRecord.getBrushId()));
        }
        // The winding-fill flag becomes 1 when set and 0 otherwise, the int form that
        // fillClosedCurve takes.
        int i = branchedRecord.isWindingFill() ? 1 : 0;
        // Unlike the polygon handler, this one passes true as the converter's third argument.
        FloatPoint[] points = PointConverter.toPoints(branchedRecord.getPointData(), branchedRecord.getPointCount(), true);
        // The tension is forwarded unchanged from the record.
        recordWriter.getCanvas().fillClosedCurve(brush, points, i, branchedRecord.getTension());
    }
}
