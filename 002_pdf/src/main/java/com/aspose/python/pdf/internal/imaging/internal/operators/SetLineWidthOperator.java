/*
 * Applies the width carried by a width record to the graphics state.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.WidthRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetLineWidthOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    WidthRecord widthRecord = (WidthRecord)record;
    // The width goes through as returned, with no mask or conversion here. A record of any other
    // type fails at the cast above, so setWidth is never reached.
    emfPlusReplayer.getGraphics().setWidth(widthRecord.getValue());
  }
}
