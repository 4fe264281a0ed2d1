package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.OriginChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import java.awt.Point;

/**
 * Type 10 record whose point goes to recorder.setClipLocation (window origin), whereas PointRecord passes its point to
 * moveTo.
 */
public final class OffsetRecord extends OriginChunk {
   public OffsetRecord() {
   }

   public OffsetRecord(int x, int y) {
      this.point = new Point(x, y);
   }

   @Override
   public int getType() {
      return 10;
   }

   @Override
   protected void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      recorder.setClipLocation(this.point);
   }
}
