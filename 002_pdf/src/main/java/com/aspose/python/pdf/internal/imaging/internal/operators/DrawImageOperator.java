/*
 * Draws an image record. It resolves the pen stored at the record's pen index in the replayer's
 * object table and converts the record's rectangle to a float rectangle. It then passes both, with
 * the source unit and flags, to the graphics drawImage call.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.emfplusconvert.PenConverter;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Pen;
import com.aspose.python.pdf.internal.imaging.internal.drawing.RectF;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.objects.PenObject;
import com.aspose.python.pdf.internal.imaging.internal.records.DrawImageRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.geometryconvert.RectConverter;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class DrawImageOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    DrawImageRecord drawRecord = (DrawImageRecord)record;
    // The index is masked into 0..255. That slot must already hold a PenObject stored by an
    // earlier record; any other stored type makes the cast throw ClassCastException.
    Pen pen = PenConverter.convertPen((PenObject)emfPlusReplayer.getObject(drawRecord.getPenIndex() & 0xFF));
    RectF rect = RectConverter.convertRect(drawRecord.getRect());
    emfPlusReplayer.getGraphics().drawImage(pen, rect, drawRecord.getSourceUnit(), drawRecord
      .getFlags());
  }
}
