/*
 * Adds only a type code and a play step to ValueChunk, whose inherited parsing and serialising
 * provide the single value. There is no constructor that presets that value.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.ValueChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Type 17 record. Play passes ValueChunk's value to recorder.setUnitMode unchanged.
 */
public final class WidthRecord extends ValueChunk {
   @Override
   public int getType() {
      return 17;
   }

   @Override
   protected void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      recorder.setUnitMode(this.value);
   }
}
