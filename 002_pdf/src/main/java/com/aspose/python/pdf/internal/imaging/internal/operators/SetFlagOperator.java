/*
 * Sets a flag on the graphics state from the unsigned byte value of a flag record.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.SetFlagRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetFlagOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    SetFlagRecord flagRecord = (SetFlagRecord)record;
    // The mask reads the value as unsigned, so a stored -128 becomes 128, and the argument always
    // falls in 0..255.
    emfPlusReplayer.getGraphics().setFlag(flagRecord.getValue() & 0xFF);
  }
}
