/*
 * Shared base for records that hold a width and height as an 8-byte Dimension. Parsing reads it,
 * writeTo writes it and returns the offset 8 bytes on, and getFlags reports 8. Subclasses add the
 * type code and the play step.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.awt.Dimension;
import java.io.IOException;

public abstract class SizeBase extends Chunk {
   protected Dimension size;

   @Override
   public void writeBytes(byte[] data, int offset, int length) throws BarcodeRuntimeException, IOException {
      this.size = ByteUtils.readDimension(data, offset);
   }

   @Override
   public int getFlags() {
      return 8;
   }

   @Override
   public int writeTo(byte[] data, int offset) {
      ByteUtils.writeDimension(data, offset, this.size);
      return offset + 8;
   }

   /**
    * Stores the given Dimension itself, not a copy.
    */
   public void setSize(Dimension size) {
      this.size = size;
   }
}
