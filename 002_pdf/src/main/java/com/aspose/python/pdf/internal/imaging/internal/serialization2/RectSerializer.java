package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.records.Rect;

public final class RectSerializer {
   public static Rect read(BinaryReader reader) {
      Rect rect = new Rect();
      rect.setLeft(reader.readInt32());
      rect.setTop(reader.readInt32());
      rect.setRight(reader.readInt32());
      rect.setBottom(reader.readInt32());
      return rect;
   }

   public static void write(BinaryWriter writer, Rect rect) {
      writer.writeInt32(rect.getLeft());
      writer.writeInt32(rect.getTop());
      writer.writeInt32(rect.getRight());
      writer.writeInt32(rect.getBottom());
   }

   private RectSerializer() {
   }
}
