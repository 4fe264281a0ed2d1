/*
 * Parses, remaps and re-serialises a record that holds two ints and a list of colors. writeBytes
 * fills the fields from a byte buffer, apply rewrites the leading index through a table, and
 * writeTo emits the same layout back. getFlags reports the byte size that writeTo produces.
 */
package com.aspose.python.barcode.internal.objects;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.awt.Color;
import java.io.IOException;

public final class ColorListRecord extends Chunk {
   int index;
   int start;
   Color[] colors;

   @Override
   public void writeBytes(byte[] data, int offset, int length) throws BarcodeRuntimeException, IOException {
      this.index = ByteUtils.readInt(data, offset);
      offset += 4;
      this.start = ByteUtils.readInt(data, offset);
      offset += 4;
      int count = ByteUtils.readInt(data, offset);
      offset += 4;
      // Each color takes 4 bytes after a 12-byte header, so a length of 20 allows at most
      // (20-12)/4 = 2 colors. A negative count is rejected as well.
      if (count < 0 || count > (length - 12) / 4) {
         throw new IOException("Invalid color count: " + count);
      }

      this.colors = new Color[count];

      for(int colorIndex = 0; colorIndex < count; ++colorIndex) {
         this.colors[colorIndex] = ByteUtils.readColor(data, offset);
         offset += 4;
      }

   }

   @Override
   public int getType() {
      return 50;
   }

   @Override
   public int getFlags() {
      // For example, 3 colors give 12 + 3*4 = 24 bytes. Before parsing, colors is null and 12 is
      // reported.
      return 12 + (this.colors != null ? this.colors.length : 0) * 4;
   }

   @Override
   public void apply(int[] table) {
      this.index = valueAt(table, this.index);
   }

   @Override
   public int writeTo(byte[] data, int offset) {
      ByteUtils.writeInt(data, offset, this.index);
      offset += 4;
      ByteUtils.writeInt(data, offset, this.start);
      offset += 4;
      ByteUtils.writeInt(data, offset, this.colors.length);
      offset += 4;

      for(int colorIndex = 0; colorIndex < this.colors.length; ++colorIndex) {
         ByteUtils.writeColor(data, offset, this.colors[colorIndex]);
         offset += 4;
      }

      return offset;
   }
}
