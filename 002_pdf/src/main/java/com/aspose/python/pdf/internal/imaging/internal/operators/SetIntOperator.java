/*
 * Passes the low eight bits of an int record's value to the graphics state's setIntValue.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.IntRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetIntOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    IntRecord intObject = (IntRecord)record;
    // Only the low byte survives the mask, so -1 becomes 255 and any bits above the low eight are
    // dropped before setIntValue runs.
    emfPlusReplayer.getGraphics().setIntValue(intObject.getValue() & 0xFF);
  }
}
