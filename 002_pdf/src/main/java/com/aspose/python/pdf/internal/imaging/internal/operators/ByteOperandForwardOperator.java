/*
 * Replays a keyed record by storing its value in the replayer's object slot named by the record's
 * key. Other handlers read these slots back with getObject, using the same masked index.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusKeyedRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class ByteOperandForwardOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    EmfPlusKeyedRecord recordKey = (EmfPlusKeyedRecord)record;
    // The mask keeps only the low eight bits, so a key of -1 lands in slot 255 rather than at a
    // negative index.
    emfPlusReplayer.setObject(recordKey.getKey() & 0xFF, recordKey.getValue());
  }
}
