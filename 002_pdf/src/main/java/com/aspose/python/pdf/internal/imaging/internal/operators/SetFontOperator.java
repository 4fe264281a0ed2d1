/*
 * Converts the font carried by a font record and stores the result as the replayer's current font.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.emfplusconvert.ObjectConverter;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.FontRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetFontOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    FontRecord fontRecord = (FontRecord)record;
    // Conversion runs each time such a record is replayed. The converted font goes to the
    // replayer's setFont, not to the graphics state that most sibling handlers update.
    emfPlusReplayer.setFont(ObjectConverter.convertFont(fontRecord.getFont()));
  }
}
