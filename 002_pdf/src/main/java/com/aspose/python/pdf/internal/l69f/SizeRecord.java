/*
 * Base for records whose whole data is one 8-byte size. Reading and writing go through BinaryUtil,
 * and write returns the offset just past the size.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import java.awt.Dimension;
import java.io.IOException;

abstract class SizeRecord extends MetafileRecord {
   Dimension size;

   @Override
   public void read(byte[] data, int offset, int end) throws MetafileException, IOException {
      this.size = BinaryUtil.readSize(data, offset);
   }

   @Override
   public int getDataSize() {
      return 8;
   }

   @Override
   public int write(byte[] data, int offset) {
      BinaryUtil.writeSize(data, offset, this.size);
      return offset + 8;
   }
}
