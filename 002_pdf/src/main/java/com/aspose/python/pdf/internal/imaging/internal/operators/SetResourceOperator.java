/*
 * Sets a path clip. It looks up the path object stored at the record's path index, converts it to
 * a VectorPath, and applies it to the graphics state with the record's clip mode.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.emfplusconvert.PathConverter;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.graphics3.PathObject;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.PathRecord;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetResourceOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    PathRecord obj = (PathRecord)record;
    // The index is masked into 0..255. That slot must already hold a PathObject; any other stored
    // type fails the cast with ClassCastException.
    VectorPath newPath = PathConverter.convertPath(
      (PathObject)emfPlusReplayer.getObject(
      obj
      .getPathIndex() & 0xFF));
    
    // As in ResourceOperator, the clip mode is read unsigned, so a byte of -1 yields 255.
    int clipMode = obj.getMode() & 0xFF;
    emfPlusReplayer.getGraphics().setClipPath(newPath, clipMode);
  }
}
