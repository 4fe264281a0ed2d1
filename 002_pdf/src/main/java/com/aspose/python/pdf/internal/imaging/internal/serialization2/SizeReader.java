package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.html.drawing.Size;

public final class SizeReader {
   public static Size read(BinaryReader reader) {
      Size size = new Size();
      size.setWidth(reader.readInt32());
      size.setHeight(reader.readInt32());
      return size;
   }

   private SizeReader() {
   }
}
