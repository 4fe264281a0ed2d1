/*
 * Fills a pie slice on the writer's canvas from a record cast to TripleFieldRecord. The record's
 * solid-colour flag chooses between a solid ARGB brush and a converted stored BrushWrapper. The
 * record's rectangle is converted to a RectangleF, and its four components go to fillPie together
 * with the record's start and sweep angles.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.converters.BrushConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.geometry.RectangleConverter;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BrushWrapper;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.TripleFieldRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetTextMatrixOperator implements Handler {
    @Override
    public void handle(EmfPlusRecord record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Brush2 brush;
        TripleFieldRecord tripleFieldRecord = (TripleFieldRecord) record;
        // When the flag is set, the brush-id field is itself the colour; no stored object is
        // looked up.
        if (tripleFieldRecord.isSolidColor()) {
            brush = new SolidBrush(ArgbColor.fromArgb(tripleFieldRecord.getBrushId()));
        } else {
            // The stored object under that id must be a BrushWrapper, or the cast throws
            // ClassCastException.
            brush = BrushConverter.convertBrush((BrushWrapper) recordWriter.getObject(tripleFieldRecord.getBrushId()));
        }
        // fillPie takes separate numbers rather than a rectangle, so the converted rectangle is
        // split into x, y, width and height, passed in that order.
        RectangleF rectangle = RectangleConverter.toRectangle(tripleFieldRecord.getRectangle());
        // The start and sweep angles are taken from the record as they are, with no conversion
        // here.
        recordWriter.getCanvas().fillPie(brush, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), tripleFieldRecord.getStartAngle(), tripleFieldRecord.getSweepAngle());
    }
}
