package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import java.awt.Dimension;

/**
 * Type 9 record whose 8-byte Dimension from SizeBase goes to recorder.setClipSize (the window
 * extent). getSize4 returns that same object, like WindowExtentRecord.getSize4 for the WMF record;
 * getSize is the record size.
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
   protected void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      recorder.setClipSize(this.size);
   }

   public Dimension getSize4() {
      return this.size;
   }
}
