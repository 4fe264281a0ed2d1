/*
 * Converts the color of a color record and makes it the graphics state's current color.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.emfplusconvert.ObjectConverter;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.l69f.ColorRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetStateOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    ColorRecord obj = (ColorRecord)record;
    // Conversion runs each time a record is replayed. A record of any other type fails at the cast
    // above before setColor runs.
    emfPlusReplayer.getGraphics().setColor(ObjectConverter.convertColor(obj.getColor()));
  }
}
