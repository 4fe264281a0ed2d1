package com.aspose.python.barcode.internal.commands2;

import com.aspose.python.barcode.internal.records5.EmptyChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Type 59 record with no payload. Playing it only calls recorder.beginPath() and reads nothing from
 * the metafile.
 */
public class ClearCommand extends EmptyChunk {
   @Override
   public int getType() {
      return 59;
   }

   @Override
   public void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      recorder.beginPath();
   }
}
