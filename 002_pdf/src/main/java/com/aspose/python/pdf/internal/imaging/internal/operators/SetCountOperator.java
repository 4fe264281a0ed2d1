/*
 * Copies a count record's value onto the replayer itself, not onto the graphics state returned by
 * getGraphics(), which most sibling handlers update.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.CountRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetCountOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    CountRecord countRecord = (CountRecord)record;
    // No 0xFF mask is applied to the count, unlike the index and mode values in SetIndexOperator
    // and SetModeOperator.
    emfPlusReplayer.setCount(countRecord.getValue());
  }
}
