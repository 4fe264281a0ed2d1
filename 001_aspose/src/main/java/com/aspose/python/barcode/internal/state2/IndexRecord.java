/*
 * Single-value record with type code 18 whose play passes ValueChunk's value to
 * recorder.setAntialias. The int constructor presets that value without any parsing.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.ValueChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

public final class IndexRecord extends ValueChunk {
   public IndexRecord() {
   }

   public IndexRecord(int value) {
      this.value = value;
   }

   @Override
   public int getType() {
      return 18;
   }

   @Override
   protected void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      // The value goes through unchanged, with no range check.
      recorder.setAntialias(this.value);
   }
}
