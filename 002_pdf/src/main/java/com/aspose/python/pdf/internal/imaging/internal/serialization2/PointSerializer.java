/*
 * Reads and writes a PointData as two 32-bit integers, x then y, taking 8 bytes; write mirrors
 * read's order so values round trip.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.records.PointData;

public final class PointSerializer {
   public static PointData read(BinaryReader reader) {
      PointData point = new PointData();
      point.setX(reader.readInt32());
      point.setY(reader.readInt32());
      return point;
   }

   public static void write(BinaryWriter writer, PointData point) {
      writer.writeInt32(point.getX());
      writer.writeInt32(point.getY());
   }

   private PointSerializer() {
   }
}
