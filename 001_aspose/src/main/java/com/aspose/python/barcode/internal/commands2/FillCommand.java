package com.aspose.python.barcode.internal.commands2;

import com.aspose.python.barcode.internal.records5.EmptyChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Type 65 record with no payload. Playing it only calls recorder.flattenPath() and ignores the metafile
 * and position.
 */
public final class FillCommand extends EmptyChunk {
   @Override
   public int getType() {
      return 65;
   }

   @Override
   protected void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      recorder.flattenPath();
   }
}
