/*
 * Shared base for records that hold a rectangle as four 4-byte ints in the order left, top, right,
 * bottom. Parsing and writeTo both use that order, and getFlags reports the 16 bytes. Subclasses
 * add only the type code.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.io.IOException;

abstract class RectBase extends Chunk {
   int left;
   int top;
   int right;
   int bottom;

   @Override
   public void writeBytes(byte[] data, int offset, int length) throws BarcodeRuntimeException, IOException {
      this.left = ByteUtils.readInt(data, offset);
      offset += 4;
      this.top = ByteUtils.readInt(data, offset);
      offset += 4;
      this.right = ByteUtils.readInt(data, offset);
      offset += 4;
      this.bottom = ByteUtils.readInt(data, offset);
      // offset is a local copy, so this last increment has no effect once parsing returns.
      offset += 4;
   }

   @Override
   public int getFlags() {
      return 16;
   }

   @Override
   public int writeTo(byte[] data, int offset) {
      ByteUtils.writeInt(data, offset, this.left);
      offset += 4;
      ByteUtils.writeInt(data, offset, this.top);
      offset += 4;
      ByteUtils.writeInt(data, offset, this.right);
      offset += 4;
      ByteUtils.writeInt(data, offset, this.bottom);
      offset += 4;
      // For example, a call at offset 8 writes bytes 8 to 23 and returns 24.
      return offset;
   }
}
