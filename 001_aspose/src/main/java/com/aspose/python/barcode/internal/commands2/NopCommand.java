/*
 * Declares a payload-free EmptyChunk with type code 66 and no play behaviour of its own.
 */
package com.aspose.python.barcode.internal.commands2;

import com.aspose.python.barcode.internal.records5.EmptyChunk;

public final class NopCommand extends EmptyChunk {
   @Override
   public int getType() {
      return 66;
   }
}
