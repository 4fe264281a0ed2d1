/*
 * Moves the graphics state's current position to the x and y coordinates carried by a flag record.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.l69f.FlagRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class PositionOperator implements Handler {

  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
    throws RecordFormatException
  {
    FlagRecord posRecord = (FlagRecord)record;
    // The coordinates are passed as returned, with no masking or conversion. A record of any other
    // type fails at the cast above before the position changes.
    emfPlusReplayer.getGraphics().getPosition().setPosition(posRecord.getX(), posRecord.getY());
  }
}
