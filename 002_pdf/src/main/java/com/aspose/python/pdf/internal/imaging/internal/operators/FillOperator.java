/*
 * Fills a polygon. It resolves the pen at the record's masked pen index and converts the point
 * data together with the count. It then calls fillPath with the record's fill mode and a fixed 0
 * as the last argument.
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
import com.aspose.python.pdf.internal.imaging.internal.records.FillPathRecord;
import com.aspose.python.pdf.internal.imaging.internal.geometryconvert.PointsConverter;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class FillOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    FillPathRecord pathRecord = (FillPathRecord)record;
    // Masking maps the pen index into 0..255. The stored object must be a PenObject, or the cast
    // throws ClassCastException.
    Pen pen = PenConverter.convertPen((PenObject)emfPlusReplayer.getObject(pathRecord.getPenIndex() & 0xFF));
    // Passes true as the third argument, where DrawPathOperator passes false for the same point
    // data and count.
    FloatPoint[] points = PointsConverter.convertPoints(pathRecord.getPointData(), pathRecord.getCount(), true);
    // The last argument is the constant 0 on every call; it is never read from the record.
    emfPlusReplayer.getGraphics().fillPath(pen, points, pathRecord.getFillMode(), 0);
  }
}
