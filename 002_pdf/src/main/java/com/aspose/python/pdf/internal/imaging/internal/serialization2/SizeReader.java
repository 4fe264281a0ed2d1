/*
 * Reads a GradientTriangle as two consecutive 32-bit integers, vertex1 then vertex2, consuming 8
 * bytes from the reader.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.emfobjects.GradientTriangle;

public final class SizeReader {
   public static GradientTriangle read(BinaryReader reader) {
      GradientTriangle size = new GradientTriangle();
      size.setVertex1(reader.readInt32());
      size.setVertex2(reader.readInt32());
      return size;
   }

   private SizeReader() {
   }
}
