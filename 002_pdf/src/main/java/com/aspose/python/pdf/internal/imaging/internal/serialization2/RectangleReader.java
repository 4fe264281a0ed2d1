/*
 * Reads a GradientVertex from a fixed 16-byte layout: x and y as 32-bit integers, then red, green,
 * blue and alpha as 16-bit integers. Only reading is done here.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.emfobjects.GradientVertex;

public final class RectangleReader {
   public static GradientVertex read(BinaryReader reader) {
      GradientVertex boundaries = new GradientVertex();
      boundaries.setX(reader.readInt32());
      boundaries.setY(reader.readInt32());
      boundaries.setRed(reader.readInt16());
      boundaries.setGreen(reader.readInt16());
      boundaries.setBlue(reader.readInt16());
      boundaries.setAlpha(reader.readInt16());
      return boundaries;
   }

   private RectangleReader() {
   }
}
