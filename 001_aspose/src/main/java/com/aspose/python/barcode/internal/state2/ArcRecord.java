/*
 * Defines a payload-free record whose play step pushes the recorder's state. It reads neither the
 * metafile nor the position.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.EmptyChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Type 33 record with no payload. Playing it only calls recorder.pushState().
 */
public final class ArcRecord extends EmptyChunk {
   @Override
   public int getType() {
      return 33;
   }

   @Override
   protected void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      // Nothing stored in the record feeds this call, so every instance plays the same way.
      recorder.pushState();
   }
}
