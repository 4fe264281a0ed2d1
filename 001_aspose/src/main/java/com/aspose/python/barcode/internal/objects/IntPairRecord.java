/*
 * Holds two ints stored back to back in 8 bytes. Parsing fills first and then second, writeTo
 * emits them in that order, and getFlags reports 8. It overrides neither apply nor the play step.
 */
package com.aspose.python.barcode.internal.objects;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.io.IOException;

public final class IntPairRecord extends Chunk {
   int first;
   int second;

   @Override
   public void writeBytes(byte[] data, int offset, int length) throws BarcodeRuntimeException, IOException {
      this.first = ByteUtils.readInt(data, offset);
      offset += 4;
      this.second = ByteUtils.readInt(data, offset);
   }

   @Override
   public int getType() {
      return 51;
   }

   @Override
   public int getFlags() {
      return 8;
   }

   @Override
   public int writeTo(byte[] data, int offset) {
      ByteUtils.writeInt(data, offset, this.first);
      offset += 4;
      ByteUtils.writeInt(data, offset, this.second);
      // The + 4 covers the second int, so a call at offset 0 returns 8.
      return offset + 4;
   }
}
