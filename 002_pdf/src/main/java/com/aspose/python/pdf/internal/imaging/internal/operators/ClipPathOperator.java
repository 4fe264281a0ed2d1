/*
 * Fills a polygon on the writer's canvas from a record cast to FilterRecordA. The brush is either
 * a solid colour packed into the record's brush field or a brush object stored earlier in the
 * writer under that id. The record's raw point data is turned into float points before the fill.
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
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.FilterRecordA;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class ClipPathOperator implements Handler {
    @Override
    public void handle(EmfPlusRecord record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        FilterRecordA filterRecordA = (FilterRecordA) record;
        Brush2 brush;
        // When the solid-colour flag is set, the brush-id field holds an ARGB value rather than an
        // object index, so it becomes a solid brush directly.
        if (filterRecordA.isSolidColor()) {
            brush = new SolidBrush(ArgbColor.fromArgb(filterRecordA.getBrushId()));
        } else {
            // Otherwise the id must name a stored object that is a BrushWrapper; any other stored
            // type fails the cast with a ClassCastException.
            brush = BrushConverter.convertBrush((BrushWrapper) recordWriter.getObject(filterRecordA.getBrushId()));
        }
        // The converter is given the point count from the record and false as its third argument,
        // where ShowTextOperator passes true.
        FloatPoint[] points = PointConverter.toPoints(filterRecordA.getPointData(), filterRecordA.getPointCount(), false);
        recordWriter.getCanvas().fillPolygon(brush, points);
    }
}
