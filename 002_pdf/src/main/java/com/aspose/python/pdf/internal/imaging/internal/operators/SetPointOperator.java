/*
 * Sets the graphics state's current point from the x and y of a point record, wrapped in a new
 * IntPoint.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.stroking.IntPoint;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PointRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetPointOperator implements Handler {

  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
    throws RecordFormatException
  {
    PointRecord pointRecord = (PointRecord)record;
    // A new IntPoint is built on every call, so each replayed record hands setPoint its own
    // instance. The coordinates pass through without masking.
    emfPlusReplayer.getGraphics().setPoint(new IntPoint(pointRecord.getX(), pointRecord.getY()));
  }
}
