/*
 * Turns a byte record into a zero-based index by subtracting one from its unsigned value, then
 * passes that index to the graphics state's setDecrementedValue.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.ByteRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class DecrementOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    ByteRecord byteRecord = (ByteRecord)record;
    // A value of 5 gives index 4. A byte of -1 is read as 255 and gives 254. A value of 0 gives
    // -1, which is passed on with no check here.
    int index = (byteRecord.getValue() & 0xFF) - 1;
    emfPlusReplayer.getGraphics().setDecrementedValue(index);
  }
}
