/*
 * PointChunk record with type code 27 whose play moves the recorder to the stored coordinates. The
 * two-int constructor builds a fresh Point.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.PointChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import java.awt.Point;

public final class PositionRecord extends PointChunk {
   public PositionRecord() {
   }

   public PositionRecord(int x, int y) {
      this.point = new Point(x, y);
   }

   @Override
   public int getType() {
      return 27;
   }

   @Override
   protected void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      // The recorder receives x and y as separate ints, not the Point object.
      recorder.moveToPoint(this.point.x, this.point.y);
   }
}
