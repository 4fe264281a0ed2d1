/*
 * Applies a rendering record's smoothing mode, interpolation mode and anti-alias setting to the
 * graphics state in one setRendering call.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.RenderingRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetRenderingOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    RenderingRecord renderingRecord = (RenderingRecord)record;
    // The boolean becomes an int flag, 1 for true and 0 for false, and that int is what
    // setRendering receives. The two modes are passed unmasked.
    int antiAlias = renderingRecord.isAntiAlias() ? 1 : 0;
    emfPlusReplayer.getGraphics().setRendering(
      renderingRecord.getSmoothingMode(), renderingRecord
      .getInterpolationMode(), 
      antiAlias);
  }
}
