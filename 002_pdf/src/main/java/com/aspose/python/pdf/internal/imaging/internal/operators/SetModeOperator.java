/*
 * Sets the graphics state's mode from the unsigned byte value of a mode record.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ModeRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetModeOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    ModeRecord modeRecord = (ModeRecord)record;
    // Masking maps the value into 0..255, so a byte of -2 gives 254. The result is not checked
    // against any set of known modes here.
    int mode = modeRecord.getValue() & 0xFF;
    emfPlusReplayer.getGraphics().setMode(mode);
  }
}
