/*
 * Gives ValueChunk's single-value layout the type code 98 and adds no play step.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.ValueChunk;

public final class TextRecord extends ValueChunk {
   @Override
   public int getType() {
      return 98;
   }
}
