package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.structs.Bounds;

public final class RectangleReader {
   public static Bounds read(BinaryReader reader) {
      Bounds boundaries = new Bounds();
      boundaries.setX(reader.readInt32());
      boundaries.setY(reader.readInt32());
      boundaries.setLeft(reader.readInt16());
      boundaries.setTop(reader.readInt16());
      boundaries.setRight(reader.readInt16());
      boundaries.setBottom(reader.readInt16());
      return boundaries;
   }

   private RectangleReader() {
   }
}
