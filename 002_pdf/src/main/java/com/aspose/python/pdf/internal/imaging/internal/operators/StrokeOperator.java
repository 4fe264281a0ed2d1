/*
 * Strokes a path. It resolves the pen at the record's masked pen index and converts the point data
 * to FloatPoints. It then calls strokePath with the record's mode, spec and count.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.emfplusconvert.PenConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Pen;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.objects.PenObject;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.StrokePathRecord;
import com.aspose.python.pdf.internal.imaging.internal.geometryconvert.PointsConverter;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class StrokeOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    StrokePathRecord pathRecord = (StrokePathRecord)record;
    // The slot must hold a PenObject stored by an earlier record, or the cast throws
    // ClassCastException.
    Pen pen = PenConverter.convertPen((PenObject)emfPlusReplayer.getObject(pathRecord.getPenIndex() & 0xFF));
    // Unlike DrawPathOperator and FillOperator, the count is not passed to the point conversion.
    // Both trailing arguments are false, and the count goes to strokePath instead.
    FloatPoint[] points = PointsConverter.convertPoints(pathRecord.getPointData(), false, false);
    emfPlusReplayer.getGraphics().strokePath(pen, points, pathRecord.getMode(), pathRecord
      .getSpec(), pathRecord.getCount());
  }
}
