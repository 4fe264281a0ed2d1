/*
 * Wraps an OriginChunk point whose parsing and serialising come from the base class. This subclass
 * sets only the type code and the recorder call made on play.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.OriginChunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import java.awt.Point;

/**
 * Type 13 record whose play passes the point's x and y to setRotationAndFlags (the brush origin).
 */
public final class AnchorRecord extends OriginChunk {
   public AnchorRecord() {
   }

   /**
    * Stores the given Point itself rather than a copy, so later changes to that object show up
    * when the record plays.
    */
   public AnchorRecord(Point point) {
      this.point = point;
   }

   @Override
   public int getType() {
      return 13;
   }

   @Override
   protected void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      recorder.setRotationAndFlags(this.point.x, this.point.y);
   }
}
