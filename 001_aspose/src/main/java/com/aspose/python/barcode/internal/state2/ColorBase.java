/*
 * Shared base for records whose payload is a single 4-byte color. Parsing reads it into color,
 * writeTo writes it back, and getFlags reports 4. Subclasses supply the type code and decide what
 * play does with the color.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.awt.Color;
import java.io.IOException;

abstract class ColorBase extends Chunk {
   Color color;

   @Override
   public void writeBytes(byte[] data, int offset, int length) throws BarcodeRuntimeException, IOException {
      this.color = ByteUtils.readColor(data, offset);
   }

   @Override
   public int getFlags() {
      return 4;
   }

   @Override
   public int writeTo(byte[] data, int offset) {
      ByteUtils.writeColor(data, offset, this.color);
      return offset + 4;
   }
}
