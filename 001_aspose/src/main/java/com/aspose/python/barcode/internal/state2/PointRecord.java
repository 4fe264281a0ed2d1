package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.OriginChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import java.awt.Point;

/**
 * Type 12 record whose point is passed whole to recorder.setBoundsLocation (viewport origin). The two-int constructor builds a
 * new Point.
 */
public final class PointRecord extends OriginChunk {
   public PointRecord() {
   }

   public PointRecord(int x, int y) {
      this.point = new Point(x, y);
   }

   @Override
   public int getType() {
      return 12;
   }

   @Override
   protected void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      recorder.setBoundsLocation(this.point);
   }
}
