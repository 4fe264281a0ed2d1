/*
 * Single-value record with type code 22 whose play passes ValueChunk's value straight to
 * recorder.setDashOffset. The int constructor presets the value without any parsing.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.ValueChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

public final class ModeRecord extends ValueChunk {
   public ModeRecord() {
   }

   public ModeRecord(int value) {
      this.value = value;
   }

   @Override
   public int getType() {
      return 22;
   }

   @Override
   protected void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      // No conversion or check is applied to the value.
      recorder.setDashOffset(this.value);
   }
}
