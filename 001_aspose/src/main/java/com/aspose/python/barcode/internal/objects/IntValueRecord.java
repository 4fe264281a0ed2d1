/*
 * Round-trips a single 4-byte int: parsing stores it, writeTo writes it and returns the offset 4
 * bytes on, and getFlags reports 4. It overrides neither apply nor a play step.
 */
package com.aspose.python.barcode.internal.objects;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.io.IOException;

public final class IntValueRecord extends Chunk {
   int value;

   @Override
   public void writeBytes(byte[] data, int offset, int length) throws BarcodeRuntimeException, IOException {
      this.value = ByteUtils.readInt(data, offset);
   }

   @Override
   public int getType() {
      return 48;
   }

   @Override
   public int getFlags() {
      return 4;
   }

   @Override
   public int writeTo(byte[] data, int offset) {
      ByteUtils.writeInt(data, offset, this.value);
      return offset + 4;
   }
}
