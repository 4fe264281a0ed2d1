/*
 * Sets a rectangular clip: converts the record's rectangle to a float rectangle and applies it to
 * the graphics state with the record's clip mode.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.drawing.RectF;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.RectRecord;
import com.aspose.python.pdf.internal.imaging.internal.geometryconvert.RectConverter;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class ResourceOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    RectRecord obj = (RectRecord)record;
    RectF newRect = RectConverter.convertRect(obj.getRect());
    // The mode is read as an unsigned byte, so a byte of -1 becomes 255. Every value lands in
    // 0..255 and is passed on with no check against known modes here.
    int clipMode = obj.getMode() & 0xFF;
    emfPlusReplayer.getGraphics().setClipRect(newRect, clipMode);
  }
}
