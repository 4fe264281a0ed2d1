/*
 * Strokes an outline. It fetches the pen at the record's pen index, converts the record's point
 * data and count into a FloatPoint array, and draws that array through the graphics drawPath call.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.emfplusconvert.PenConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Pen;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.objects.PenObject;
import com.aspose.python.pdf.internal.imaging.internal.records.DrawPathRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.geometryconvert.PointsConverter;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class DrawPathOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    DrawPathRecord pathRecord = (DrawPathRecord)record;
    // The pen index is masked into 0..255. The object in that slot must be a PenObject, or the
    // cast throws ClassCastException.
    Pen pen = PenConverter.convertPen((PenObject)emfPlusReplayer.getObject(pathRecord.getPenIndex() & 0xFF));
    // The record's count travels with its point data. The third argument is false here, whereas
    // FillOperator passes true to the same conversion.
    FloatPoint[] points = PointsConverter.convertPoints(pathRecord.getPointData(), pathRecord.getCount(), false);
    emfPlusReplayer.getGraphics().drawPath(pen, points);
  }
}
