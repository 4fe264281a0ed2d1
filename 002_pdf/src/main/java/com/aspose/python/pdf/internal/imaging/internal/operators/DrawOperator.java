/*
 * Replays a string-draw record: converts its source and destination rectangles to float
 * rectangles, then hands them with the record's index and mode to the replayer's drawString.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.drawing.RectF;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.DrawStringRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.geometryconvert.RectConverter;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class DrawOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    DrawStringRecord drawRecord = (DrawStringRecord)record;
    RectF sourceRect = RectConverter.convertRect(drawRecord.getSourceRect());
    RectF destRect = RectConverter.convertRect(drawRecord.getDestRect());
    int drawMode = drawRecord.getMode();
    // The index goes through as returned, with no 0xFF mask applied here, unlike the pen and path
    // lookups in sibling handlers. The call is made on the replayer, not on its graphics state.
    emfPlusReplayer.drawString(drawRecord.getIndex(), sourceRect, destRect, drawMode);
  }
}
