/*
 * Sets the graphics state's index from the unsigned byte value of an index record.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.IndexRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetIndexOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    IndexRecord indexRecord = (IndexRecord)record;
    // Unlike DecrementOperator, nothing is subtracted: a value of 5 sets index 5, and a byte of -1
    // sets index 255.
    int index = indexRecord.getValue() & 0xFF;
    emfPlusReplayer.getGraphics().setIndex(index);
  }
}
