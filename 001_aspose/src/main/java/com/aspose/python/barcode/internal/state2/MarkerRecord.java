/*
 * Payload-free EmptyChunk with type code 52 and no play behaviour of its own.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.EmptyChunk;

public final class MarkerRecord extends EmptyChunk {
   @Override
   public int getType() {
      return 52;
   }
}
