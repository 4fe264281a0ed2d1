/*
 * Gives RectInfoChunk's layout the type code 73 and adds no play step.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.RectInfoChunk;

public final class FrameRecord extends RectInfoChunk {
   @Override
   public int getType() {
      return 73;
   }
}
