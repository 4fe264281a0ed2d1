/*
 * Pen definition record of type 38 with 20 bytes of data: handle, width, style, a zero word and a
 * color. Playing it builds a stroke from the width and style, then stores a PenObject with that
 * stroke and color under the handle.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

import java.awt.Color;
import java.awt.Stroke;
import java.io.IOException;

final class StrokeRecord extends MetafileRecord {
   int handle;
   int width;
   int style;
   Color color;

   @Override
   public void remapHandles(int[] map) {
      this.handle = mapHandle(map, this.handle);
   }

   @Override
   public void read(byte[] data, int offset, int end) throws MetafileException, IOException {
      this.handle = BinaryUtil.readInt(data, offset);
      offset += 4;
      this.width = BinaryUtil.readInt(data, offset);
      offset += 4;
      this.style = BinaryUtil.readInt(data, offset);
      // Skips both the style and the following 4-byte word, which write always fills with zero, so
      // the color is read from the fifth word.
      offset += 8;
      this.color = BinaryUtil.readColor(data, offset);
      offset += 4;
   }

   @Override
   public int getRecordType() {
      return 38;
   }

   @Override
   public int getDataSize() {
      return 20;
   }

   @Override
   public int write(byte[] data, int offset) {
      BinaryUtil.writeInt(data, offset, this.handle);
      offset += 4;
      BinaryUtil.writeInt(data, offset, this.width);
      offset += 4;
      BinaryUtil.writeInt(data, offset, this.style);
      offset += 4;
      // This placeholder word keeps the color at byte 16, where read expects it.
      BinaryUtil.writeInt(data, offset, 0);
      offset += 4;
      BinaryUtil.writeColor(data, offset, this.color);
      offset += 4;
      return offset;
   }

   @Override
   public void play(MetafilePlayer player, Metafile metafile, int index) throws MetafileException {
      Stroke stroke = PenObject.createStroke(this.width, this.style);
      PenObject pen = new PenObject(stroke, this.color);
      player.storeObject(this.handle, pen);
      super.play(player, metafile, index);
   }
}
