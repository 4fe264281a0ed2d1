/*
 * Plays a single-color record by handing the inherited color to the recorder. Its layout and size
 * come from ColorBase.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Type 25 record whose 4-byte color from ColorBase goes to recorder.setBackground.
 */
public final class ColorFillRecord extends ColorBase {
   @Override
   public int getType() {
      return 25;
   }

   @Override
   protected void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      // Passes the parsed Color object itself, not a copy.
      recorder.setBackground(this.color);
   }
}
