package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import java.awt.Dimension;

/**
 * Type 9 record whose 8-byte Dimension from SizeBase goes to recorder.setSize. getSize returns
 * that same object.
 */
public final class SizeRecord extends SizeBase {
   public SizeRecord() {
   }

   public SizeRecord(int width, int height) {
      this.size = new Dimension(width, height);
   }

   @Override
   public int getType() {
      return 9;
   }

   @Override
   protected void play(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      recorder.setSize(this.size);
   }

   public Dimension getSize() {
      return this.size;
   }
}
