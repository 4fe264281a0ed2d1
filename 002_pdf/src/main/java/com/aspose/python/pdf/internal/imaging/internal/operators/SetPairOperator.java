/*
 * Splits a pair record into its int and float parts and stores each on the graphics state through
 * its own setter.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.fileheader.PairRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetPairOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    PairRecord pairRecord = (PairRecord)record;
    // Both values are read before either setter runs, and the int is set before the float. Neither
    // value is masked or range-checked here.
    int intValue = pairRecord.getIntValue();
    float floatValue = pairRecord.getFloatValue();
    emfPlusReplayer.getGraphics().setPairInt(intValue);
    emfPlusReplayer.getGraphics().setPairFloat(floatValue);
  }
}
